/*
 * Loads the signed-in user's account into uiState and also handles sign-out and analytics logging.
 * Construction starts the first load. A successful load replaces Loading with ProfileLoaded, and a
 * failure goes to BaseViewModel's error handling while uiState keeps its last value.
 */
package app.profile

import androidx.lifecycle.viewModelScope
import app.agreement.AnalyticsTracker
import app.video.ApiService
import base.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.openedx.app.AppRouter
import resources.ResourceStrings
import session.SessionStore

/**
 * The signed-in user's profile, also the settings screen's view model: loads the account from the backend; signing
 * out clears the session.
 */
class ProfileViewModel(
    private val api: ApiService,
    private val session: SessionStore,
    res: ResourceStrings,
) : BaseViewModel(res), KoinComponent {
    val router: AppRouter by inject()
    private val analytics: AnalyticsTracker by inject()
    val uiState = MutableStateFlow<ProfileUiState>(ProfileUiState.Loading)
    val refreshing = MutableStateFlow(false)

    init {
        refresh()
    }

    fun refresh() {
        viewModelScope.launch {
            try {
                clearError()
                // If there is no current session, the !! throws here. Like a failed fetch, that
                // lands in handleError and uiState is not changed.
                uiState.value = ProfileLoaded(api.fetchAccount(session.current()!!.username))
            } catch (e: Exception) {
                handleError(e)
            } finally {
                // Reset after every attempt, whether it succeeded or failed.
                refreshing.value = false
            }
        }
    }

    fun logEvent(event: DeleteEvent, params: Map<String, Any?> = emptyMap()) = analytics.logEvent(event.eventName, params)

    fun logout() = session.signOut()
}
