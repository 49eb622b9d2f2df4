/*
 * Checks the address, then asks the account service API to send a password reset. On success,
 * viewModel.state becomes EmailPrompt; in every other outcome it becomes Idle. A
 * MessageApiException's message goes to showMessage, while an invalid address, a false result or
 * any other exception goes to showError.
 */
package app.forgotpassword

import app.calendar2.MessageApiException
import app.common.isValidEmail
import base.ShowMessage
import kotlinx.coroutines.CoroutineScope
import org.openedx.app.R

class SignInLambda(
    private val emailAddress: String,
    private val viewModel: ProgressViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val state = viewModel.state
        try {
            // An empty address fails the length test before isValidEmail runs.
            if (emailAddress.length > 0 && isValidEmail(emailAddress)) {
                val sent = viewModel.accountService.api.sendPasswordReset(emailAddress)
                if (sent) {
                    state.value = EmailPrompt(emailAddress)
                    // Success clears loading and returns early, skipping setLoading(false)
                    // below.
                    viewModel.setLoading(false)
                    return
                }
                state.value = ForgotPasswordState.Idle
                // A false result is reported with neither an exception nor the invalid-email
                // resource.
                viewModel.showError(null, 0)
            } else {
                state.value = ForgotPasswordState.Idle
                viewModel.showError(null, messageRes = R.string.forgot_password_invalid_email)
            }
            viewModel.setLoading(false)
        } catch (e: Exception) {
            state.value = ForgotPasswordState.Idle
            viewModel.setLoading(false)
            if (e is MessageApiException) {
                viewModel.showMessage(ShowMessage(e.message))
            } else {
                viewModel.showError(e, 0)
            }
        }
    }
}
