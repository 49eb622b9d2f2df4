package app.ui.panel

import androidx.compose.ui.platform.SoftwareKeyboardController
import auth.AuthProvider

/**
 * The create-account button's click: hides the keyboard, shows every field's error again (see
 * [app.form.FormKt]) and registers with a password.
 */
class RegisterClickAction(
    private val keyboardController: SoftwareKeyboardController?,
    private val showErrorMap: Map<*, *>,
    private val onRegisterClick: (Any?) -> Any?
) : () -> Unit {
    override fun invoke() {
        keyboardController?.hide()
        (showErrorMap as MutableMap<*, *>).clear()
        onRegisterClick(AuthProvider.PASSWORD)
    }
}
