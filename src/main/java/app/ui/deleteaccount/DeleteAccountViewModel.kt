package app.ui.deleteaccount

import androidx.lifecycle.ViewModel
import app.agreement.AnalyticsTracker
import app.core.UIMessageSource
import app.profile.DeleteEvent
import app.video.ApiService
import base.UIMessage
import kotlinx.coroutines.flow.MutableStateFlow
import resources.ResourceStrings
import session.SessionStore

/** The delete account screen's view model: the request runs in [DeleteAccountState]; a refusal shows as [uiMessage]. */
class DeleteAccountViewModel(
    val api: ApiService,
    val session: SessionStore,
    val resourceManager: ResourceStrings,
    private val analytics: AnalyticsTracker,
) : ViewModel(), UIMessageSource {
    override val uiMessage = MutableStateFlow<UIMessage?>(null)
    val uiState = MutableStateFlow<DeleteAccountUiState>(DeleteAccountUiState.Ready)

    fun logEvent(event: DeleteEvent, params: Map<String, Any?>) = analytics.logEvent(event.eventName, params)
}

/** The screen's state (DeleteAccountLambda kind 0): the button waits while the request runs; once deleted, the landing. */
sealed class DeleteAccountUiState {
    object Ready : DeleteAccountUiState()
    object Loading : DeleteAccountUiState()
    object Deleted : DeleteAccountUiState()
}

fun MutableStateFlow<UIMessage?>.publish(message: UIMessage) {
    value = message
}
