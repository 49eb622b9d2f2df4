/*
 * Signs a user in with email and password, then runs the follow-up steps in the view model. It
 * hides the form, logs out the previous user, resets settings for a new user, reports analytics
 * and emits an Effect. Any exception stops the chain and becomes an error message, and loading is
 * cleared at the end either way.
 */
package app.auth.signin

import app.agreement.AnalyticsEvent
import app.agreement.AnalyticsParam
import androidx.datastore.preferences.core.edit
import auth.AuthProvider
import app.calendar2.ApiException
import effect.Effect
import app.prefs2.ClearSettingsLambda
import app.prefs2.PrefKeys
import app.prefs2.EventSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import java.util.Locale
import org.openedx.app.R

class SignInWithEmailLambda(
    private val viewModel: SignInViewModel,
    private val email: String,
    private val password: String,
) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        try {
            // Every later step depends on this call returning normally. If it throws, none of them
            // run.
            viewModel.authRepository.tokenRepository.login(email, password)
            viewModel.uiState.update { it.copy(isFormVisible = false) }
            viewModel.logoutPreviousUser()
            // If the provider is not an EventSource, the cast throws ClassCastException. The catch
            // below then reports it as a generic error.
            val settingsProvider = viewModel.settingsProvider as EventSource
            // Another user than the stored one: reset the settings and reload the events
            if (settingsProvider.get(PrefKeys.calendarUser, "") as String != email) {
                settingsProvider.dataStore().edit(ClearSettingsLambda())
                viewModel.loadEventsUseCase()
            }
            val analyticsEvent = AnalyticsEvent.SIGN_IN_SUCCESS
            val analyticsParams = buildMap {
                val key = AnalyticsParam.METHOD.key()
                val methodName = AuthProvider.PASSWORD.methodName
                // Locale.ROOT keeps the lowercase conversion independent of the device language,
                // so the logged method value stays stable.
                put(key, methodName.lowercase(Locale.ROOT))
            }
            viewModel.sendEvent(analyticsEvent, analyticsParams)
            val eventChannel = viewModel.eventChannel
            eventChannel.send(Effect())
        } catch (e: Exception) {
            if (e is ApiException.NetworkApiException) {
                viewModel.showError(null, R.string.error_no_connection)
            } else {
                viewModel.showError(e, 0)
            }
        }
        viewModel.uiState.update { it.copy(loading = false) }
    }
}
