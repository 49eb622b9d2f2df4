package app.ui.deleteaccount

import androidx.lifecycle.ViewModel
import app.agreement.AnalyticsTracker
import app.profile.DeleteEvent
import app.video.ApiService
import kotlinx.coroutines.flow.MutableStateFlow
import resources.ResourceStrings
import session.SessionStore

/** The delete account screen's view model: the request runs in [DeleteAccountState]; a refusal shows as [uiMessage]. */
class DeleteAccountViewModel(
    val api: ApiService,
    val session: SessionStore,
    val resourceManager: ResourceStrings,
    private val analytics: AnalyticsTracker,
) : ViewModel() {
    val uiMessage = MutableStateFlow<DeleteState?>(null)
    val loading = MutableStateFlow(false)
    /** True once the account is deleted and the session ended. */
    val deleted = MutableStateFlow(false)

    fun logEvent(event: DeleteEvent, params: Map<String, Any?>) = analytics.logEvent(event.eventName, params)
}

/** The message that the screen shows. */
class DeleteState(val message: String)

fun MutableStateFlow<DeleteState?>.publish(state: DeleteState) {
    value = state
}
