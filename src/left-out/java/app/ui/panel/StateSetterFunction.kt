package app.ui.panel

import Y0.x_2
import n0.l0_2
import q1.L_2

/**
 * Writes the cast value into state, and the mode picks the stored type.
 */
class StateSetterFunction(

    val state: l0_2<Any?>,
    val mode: Int

) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        // Modes 0, 5 and any unknown mode wrap the text in L_2(text, 0L, 6), while 2 and 3 store
        // the raw String. A wrong value type throws ClassCastException.
        when (mode) {
            0 -> {
                val text = value as String
                state.value = L_2(text, 0L, 6)
            }
            1 -> state.value = value as x_2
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
                state.value = L_2(text, 0L, 6)
            }
            else -> {
                val text = value as String
                state.value = L_2(text, 0L, 6)
            }
        }
        return Unit
    }
}
