/*
 * Loads the account for a username once, when the view model is created, and publishes the result
 * as Compose state: Idle until the fetch succeeds, then AccountLoaded.
 */
package login

import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import androidx.compose.runtime.mutableStateOf
import attachment.AttachmentUploader
import kotlinx.coroutines.launch
import resources.ResourceStrings

class LoginViewModel(
    val accountRepository: AttachmentUploader, res: ResourceStrings,
    username: String) :
    BaseViewModel(res) {

    val uiState = mutableStateOf<SignUpUiState>(SignUpUiState.Idle)

    init {
        uiState.value = SignUpUiState.Idle
        viewModelScope.launch {
            try {
                val account = accountRepository.deps.fetchAccount(username)
                uiState.value = AccountLoaded(account)
            } catch (e: Exception) {
                // On failure uiState stays Idle and the error is passed to BaseViewModel's
                // handleError.
                handleError(e)
            }
        }
    }

}
