package app.ui.deleteaccount

import base.ErrorMessage
import kotlinx.coroutines.CoroutineScope
import org.openedx.app.R

/**
 * The delete request with the [password] typed: on success the session ends; a refused password or a failed call
 * shows its message. [continuation] is the compiled coroutine's slot, unused.
 */
class DeleteAccountState(
    private val viewModel: DeleteAccountViewModel,
    private val password: String,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.uiState.value = DeleteAccountUiState.Loading
        try {
            val response = viewModel.api.deactivateAccount(password)
            if (response.isSuccessful) {
                viewModel.session.signOut()
                viewModel.uiState.value = DeleteAccountUiState.Deleted
            } else {
                viewModel.uiState.value = DeleteAccountUiState.Ready
                viewModel.uiMessage.publish(ErrorMessage(viewModel.resourceManager.getString(R.string.error_account_delete_password)))
            }
        } catch (e: Exception) {
            viewModel.uiState.value = DeleteAccountUiState.Ready
            viewModel.uiMessage.publish(ErrorMessage(viewModel.resourceManager.getString(R.string.error_unknown)))
        }
    }
}
