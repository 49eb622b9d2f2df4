package app.discussion.ui

import androidx.compose.runtime.MutableState

/** A click that sets a flag; [kind] 1 opens the post editor's topic picker. */
class StateClickLambda(
    val state: MutableState<Any?>,
    val kind: Int,
) : () -> Unit {
    override fun invoke() {
        state.value = true
    }
}
