package app.notification

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.notifications.api.NotificationTokenApi
import app.prefs2.EventSource
import app.prefs2.PrefKeys
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * The home's push notifications: registers with the backend, for the signed-in user, the push token that the push
 * service hands the app (kept under [PrefKeys.pushToken]), once per token.
 */
class NotificationViewModel(private val api: NotificationTokenApi, storage: EventSource) : ViewModel() {
    init {
        viewModelScope.launch {
            storage.dataStore().data.map { it[PrefKeys.pushToken].orEmpty() }
                .filter { it.isNotEmpty() }
                .distinctUntilChanged()
                .collect { token ->
                    try {
                        api.registerPushToken(token, true)
                    } catch (e: Exception) {
                        // Not registered: the next token, or the next home, tries again.
                    }
                }
        }
    }
}
