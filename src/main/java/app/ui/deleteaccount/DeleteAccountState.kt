package app.ui.deleteaccount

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
        viewModel.loading.value = true
        try {
            val response = viewModel.api.deactivateAccount(password)
            if (response.isSuccessful) {
                viewModel.session.signOut()
                viewModel.deleted.value = true
            } else {
                viewModel.uiMessage.publish(DeleteState(viewModel.resourceManager.getString(R.string.error_account_delete_password)))
            }
        } catch (e: Exception) {
            viewModel.uiMessage.publish(DeleteState(viewModel.resourceManager.getString(R.string.error_unknown)))
        } finally {
            viewModel.loading.value = false
        }
    }
}
