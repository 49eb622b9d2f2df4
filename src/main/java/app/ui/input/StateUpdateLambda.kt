package app.ui.input

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

/** Kind 5: the search field's new value goes into [state], and its text to [onValueChange]. */
class StateUpdateLambda(
    val onValueChange: (String) -> Unit,
    val state: MutableState<TextFieldValue>,
    val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val field = value as TextFieldValue
        state.value = field
        onValueChange(field.text)
    }
}
