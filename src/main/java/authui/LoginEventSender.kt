package authui

import loginmodel.BackClicked
import loginmodel.ForgotPasswordClicked
import loginmodel.SignUpClicked

/** A link of the sign-in form: kind 0 the password reset, 1 sign-up, 2 back. */
class LoginEventSender(private val kind: Int, private val onEvent: (Any?) -> Any?) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> onEvent(ForgotPasswordClicked)
        1 -> onEvent(SignUpClicked)
        else -> onEvent(BackClicked)
    }
}
