/*
 * Asks the API to send a sign-in link to an email and updates the sign-in state from the result.
 * On success the form is hidden and the previous user is logged out. Any exception becomes an
 * error message.
 */
package app.auth.signin

import app.calendar2.ApiException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import org.openedx.app.R

class ProcessEmailLinkLambda(
    private val viewModel: SignInViewModel,
    private val email: String,
) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        try {
            viewModel.authRepository.api.sendSignInLink(email)
            viewModel.uiState.update { it.copy(isFormVisible = false) }
            viewModel.logoutPreviousUser()
        } catch (e: Exception) {
            if (e is ApiException.NetworkApiException) {
                viewModel.showError(null, R.string.error_no_connection)
            } else {
                viewModel.showError(e, 0)
            }
        }
        // This runs after either branch, so loading is cleared whether or not the request failed.
        viewModel.uiState.update { it.copy(loading = false) }
    }
}
