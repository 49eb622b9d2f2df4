package app.profile

import androidx.lifecycle.viewModelScope
import app.video.ApiService
import base.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import resources.ResourceStrings
import session.SessionStore

/** The signed-in user's profile: loads the account from the backend; signing out clears the session. */
class ProfileViewModel(
    private val api: ApiService,
    private val session: SessionStore,
    res: ResourceStrings,
) : BaseViewModel(res) {
    val uiState = MutableStateFlow<ProfileUiState>(ProfileUiState.Loading)

    init {
        viewModelScope.launch {
            try {
                uiState.value = ProfileLoaded(api.fetchAccount(session.current()!!.username))
            } catch (e: Exception) {
                handleError(e)
            }
        }
    }

    fun logout() = session.signOut()
}
