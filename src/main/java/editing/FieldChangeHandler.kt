package editing

import androidx.compose.runtime.MutableState

/** A form field's change: kind 1 the login, 2 the password; the new text replaces the old and clears the field's error. */
class FieldChangeHandler(
    private val state: MutableState<Any?>,
    private val errorState: MutableState<Any?>,
    private val kind: Int
) : (Any?) -> Any? {
    override fun invoke(text: Any?): Any? {
        state.value = text
        errorState.value = false
        return Unit
    }
}
