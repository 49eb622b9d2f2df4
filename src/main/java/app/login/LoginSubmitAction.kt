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
    /**
     * Reads the form state only when invoked, so each submit validates the latest typed values
     * before any login event is sent.
     */
    override fun invoke() {
        val t = this
        entrar(
            keyboardController = t.keyboardController,
            onEvent = t.onEvent,
            email = t.email,
            emailError = t.emailError,
            password = t.password,
            passwordError = t.passwordError,
        )
    }
}
