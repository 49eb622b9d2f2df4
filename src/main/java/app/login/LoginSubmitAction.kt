/*
 * Wraps the keyboard controller, the event callback and the four email and password state holders
 * as a no-argument action. Each call runs entrar with them, which repeats the validation and may
 * send SubmitLogin.
 */
package app.login

import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.SoftwareKeyboardController

class LoginSubmitAction(
    val keyboardController: SoftwareKeyboardController?,
    val onEvent: (Any?) -> Unit,
    val email: MutableState<String>,
    val emailError: MutableState<Boolean>,
    val password: MutableState<String>,
    val passwordError: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        entrar(
            keyboardController = keyboardController,
            onEvent = onEvent,
            email = email,
            emailError = emailError,
            password = password,
            passwordError = passwordError,
        )
    }
}
