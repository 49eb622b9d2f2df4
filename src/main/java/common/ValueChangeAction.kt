package common

import androidx.compose.runtime.MutableState

/** Hands the value typed in [state] to [onEvent]: the delete account button (kind 0) and its field's keyboard action (1). */
class ValueChangeAction(
    private val onEvent: Function1<*, *>,
    private val state: MutableState<*>,
    @Suppress("unused") private val kind: Int,
) : () -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? = (onEvent as (Any?) -> Any?)(state.value)
}
