package app.ui.actions

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

/** Kind 3: the search field's clear button empties [state] and hands [onValueChange] the empty text. */
class StateActionLambda(
    val onValueChange: (String) -> Unit,
    val state: MutableState<TextFieldValue>,
    val kind: Int,
) : () -> Unit {
    override fun invoke() {
        state.value = TextFieldValue("")
        onValueChange("")
    }
}
