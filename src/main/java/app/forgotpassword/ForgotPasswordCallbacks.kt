/*
 * Handles text changes. Modes 0 to 4 store the new string in the first state and set the second
 * state to false, which clears it. Other modes do nothing.
 */
package app.forgotpassword

import androidx.compose.runtime.MutableState

class ForgotPasswordCallbacks(
    @JvmField val firstState: MutableState<Any?>,
    @JvmField val secondState: MutableState<Any?>,
    @JvmField val mode: Int
) : (Any?) -> Any? {

    override fun invoke(arg: Any?): Any? {
        return when (mode) {
            0, 1, 2, 3, 4 -> {
                val update = arg as String
                firstState.value = update
                secondState.value = false
                Unit
            }
            // Modes 5 and up are in src/left-out.
            else -> Unit
        }
    }
}
