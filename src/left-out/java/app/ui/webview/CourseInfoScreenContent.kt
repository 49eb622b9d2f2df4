package app.ui.webview

import androidx.compose.ui.platform.ComposeView
import callbacks.CallbackLambda
import com.google.android.gms.internal.cast.Q5_2
import com.google.android.gms.internal.cast.y7_2
import core.UiMessage
import handlers.HandlerLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import n0.P_2
import n0.l0_2
import n0.p_2
import n0.u_2
import theme.AppTheme
import web.WebState

/**
 * Kind 0 wraps the screen in AppTheme with a kind 1 instance as its content. Kind 1 reads the view
 * model state and builds CourseInfoScreen.
 */
class CourseInfoScreenContent(
    val fragment: CourseInfoFragment,
    val composeView: ComposeView,
    val kind: Int,
) : (Any?, Any?) -> Any? {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        if (kind == 0) {
            val composer = p1 as u_2
            val changed = p2 as Int
            if (composer.S(changed and 1, (changed and 3) != 2)) {
                AppTheme(
                    false,
                    v0.j_2.e(
                        -1009205915,
                        CourseInfoScreenContent(fragment, composeView, 1),
                        composer
                    ),
                    composer,
                    48
                )
            } else {
                composer.V()
            }
        } else {
            val composer = p1 as u_2
            val changed = p2 as Int
            if (composer.S(changed and 1, (changed and 3) != 2)) {
                val coursePathViewModel = fragment.viewModel()
                val uiMessageState = y7_2.t(coursePathViewModel.uiMessage, null, null, composer, 48, 2)
                val showAlertState = y7_2.t(coursePathViewModel.showAlert.asSharedFlow(), false, null, composer, 48, 2)
                val uiState = y7_2.u(coursePathViewModel.uiState, composer)
                val webState = y7_2.u(coursePathViewModel.webState.asStateFlow(), composer)
                val windowSize = Q5_2.K(composer)
                // The online state is created once, from isOnline() at first composition. Later
                // recompositions reuse the stored state and do not query the connection again.
                var onlineState = composer.P()
                val empty = p_2.b
                if (onlineState === empty) {
                    onlineState = y7_2.H(coursePathViewModel.networkConnection.isOnline())
                    composer.m0(onlineState)
                }
                val connected = onlineState as l0_2
                val showAlert = showAlertState.value as Boolean
                // The effect is keyed on the current showAlert value, so it runs again whenever
                // that value changes. Its lambda is rebuilt when the state object, the view or the
                // fragment changes.
                val alertChanged = composer.f(showAlertState) or composer.h(composeView) or composer.h(fragment)
                var alertEffect = composer.P()
                if (alertChanged || alertEffect === empty) {
                    alertEffect = ShowDialogEffect(composeView, fragment, showAlertState)
                    composer.m0(alertEffect)
                }
                P_2.e(showAlert, composer, alertEffect as suspend (CoroutineScope) -> Unit)

                // The cast requires uiState to hold CourseInfo here, and any other subtype throws.
                // The effect below restarts whenever pendingAction changes.
                val pendingAction = (uiState.value as CourseInfoUIState.CourseInfo).pendingAction.get()
                val uiStateChanged = composer.f(uiState) or composer.h(fragment)
                var pendingEffect = composer.P()
                if (uiStateChanged || pendingEffect === empty) {
                    pendingEffect = PendingActionEffect(fragment, uiState, null)
                    composer.m0(pendingEffect)
                }
                P_2.e(pendingAction, composer, pendingEffect as suspend (CoroutineScope) -> Unit)

                val courseInfoState = uiState.value as CourseInfoUIState?
                val webStateValue = webState.value as WebState?
                val uiMessage = uiMessageState.value as UiMessage?
                val uriScheme = coursePathViewModel.config.getString("URI_SCHEME")
                val flagEnabled = coursePathViewModel.config.isFlagEnabled()
                val versionName = coursePathViewModel.appInfo.getVersionName()
                val online = connected.value as Boolean
                // Each callback is remembered against the fragment instance, so a new fragment
                // rebuilds it. onUrlHandled is also rebuilt when the uiState object changes.
                val connectionChanged = composer.h(fragment)
                var onConnectionChange = composer.P()
                if (connectionChanged || onConnectionChange === empty) {
                    onConnectionChange = CallbackLambda(4, fragment, connected)
                    composer.m0(onConnectionChange)
                }
                val signUpChanged = composer.h(fragment)
                var onSignUp = composer.P()
                if (signUpChanged || onSignUp === empty) {
                    onSignUp = CourseInfoCallbacks(fragment, kind = 1)
                    composer.m0(onSignUp)
                }
                val signInChanged = composer.h(fragment)
                var onSignIn = composer.P()
                if (signInChanged || onSignIn === empty) {
                    onSignIn = CourseInfoCallbacks(fragment, kind = 2)
                    composer.m0(onSignIn)
                }
                val backChanged = composer.h(fragment)
                var onBack = composer.P()
                if (backChanged || onBack === empty) {
                    onBack = CourseInfoCallbacks(fragment, kind = 3)
                    composer.m0(onBack)
                }
                val handlerChanged = composer.h(fragment) or composer.f(uiState)
                var onUrlHandled = composer.P()
                if (handlerChanged || onUrlHandled === empty) {
                    onUrlHandled = HandlerLambda(17, fragment, uiState)
                    composer.m0(onUrlHandled)
                }
                CourseInfoScreen(
                    windowSize,
                    courseInfoState,
                    webStateValue,
                    uiMessage,
                    uriScheme,
                    flagEnabled,
                    versionName,
                    online,
                    onConnectionChange as Function1<*, *>,
                    onSignUp as Function0<*>,
                    onSignIn as Function0<*>,
                    onBack as Function0<*>,
                    onUrlHandled as Function2<*, *, *>,
                    composer,
                    0
                )
            } else {
                composer.V()
            }
        }
        return Unit
    }
}
