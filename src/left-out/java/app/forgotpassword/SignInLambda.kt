package app.forgotpassword

import app.calendar2.MessageApiException
import app.common.TextMessage
import com.google.android.gms.internal.cast.Q5_2
import kotlinx.coroutines.CoroutineScope

class SignInLambda(
    private val emailAddress: String,
    private val viewModel: ProgressViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val state = viewModel.state
        try {
            // An empty address fails the length test before Q5_2.E runs.
            if (emailAddress.length > 0 && Q5_2.E(emailAddress)) {
                val sent = viewModel.accountService.api.sendPasswordReset(emailAddress)
                if (sent) {
                    state.i(EmailPrompt(emailAddress))
                    // Success leaves loading set and returns early, skipping setLoading(false)
                    // below.
                    viewModel.setLoading(true)
                    return
                }
                state.i(ForgotPasswordContent.Idle)
                viewModel.report(null)
            } else {
                state.i(ForgotPasswordContent.Idle)
                viewModel.report(null, messageRes = 2131886146)
            }
            viewModel.setLoading(false)
        } catch (e: Exception) {
            state.i(ForgotPasswordContent.Idle)
            viewModel.setLoading(false)
            if (e is MessageApiException) {
                viewModel.show(TextMessage(e.message))
            } else {
                viewModel.report(e)
            }
        }
    }
}
