package app.ui.panel

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

/**
 * Writes the cast value into state, and the mode picks the stored type.
 */
class StateSetterFunction(

    val state: MutableState<Any?>,
    val mode: Int

) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        // Modes 0, 5 and any unknown mode wrap the text in a TextFieldValue, while 2 and 3 store
        // the raw String. A wrong value type throws ClassCastException. Mode 1 is in src/left-out.
        when (mode) {
            0 -> {
                val text = value as String
                state.value = TextFieldValue(text)
            }
            2 -> {
                val text = value as String
                state.value = text
            }
            3 -> {
                val text = value as String
                state.value = text
            }
            4 -> {
                val flag = value as Boolean
                state.value = flag
            }
            5 -> {
                val text = value as String
                state.value = TextFieldValue(text)
            }
            else -> {
                val text = value as String
                state.value = TextFieldValue(text)
            }
        }
        return Unit
    }
}
