package app.login

import androidx.compose.ui.platform.SoftwareKeyboardController
import auth.AuthProvider
import loginmodel.AuthProviderSelected

class LoginFieldHandler(
    val keyboardController: SoftwareKeyboardController?,
    val onEvent: (Any?) -> Unit,
    val kind: Int,
) : (AuthProvider) -> Unit {
    override fun invoke(it: AuthProvider) {
        // Kind 0 wraps the provider in a selection event; other kinds pass it on as is.
        when (kind) {
            0 -> {
                // Both branches hide the soft keyboard before calling onEvent. A null controller
                // skips that step, and the event is still sent.
                keyboardController?.hide()
                onEvent.invoke(AuthProviderSelected(provider = it))
            }
            else -> {
                keyboardController?.hide()
                onEvent.invoke(it)
            }
        }
    }
}
