package text

import androidx.compose.ui.platform.SoftwareKeyboardController
import auth.AuthProvider
import loginmodel.AuthProviderSelected

/** The sign-in form's Google button (kind 27): hides the keyboard, then signs in with Google. */
class KeyboardDismissLambda(
    private val kind: Int,
    private val keyboard: SoftwareKeyboardController?,
    private val onEvent: (Any?) -> Any?
) : () -> Any? {
    override fun invoke(): Any? {
        keyboard?.hide()
        return onEvent(AuthProviderSelected(AuthProvider.GOOGLE))
    }
}
