/*
 * Builds the course info screen in two layers. Kind 0 applies the theme, and kind 1 collects the
 * view model's flows and builds the content. Kind 1 remembers the online state and two effects,
 * one that shows a no-access dialog and one that handles the pending action, along with the
 * callbacks passed to the screen. Each remembered value occupies the next composer slot, so the
 * order of the rememberedValue calls must not change between compositions.
 */
package app.ui.webview

import androidx.compose.ui.platform.ComposeView
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import app.compose.bridge.Composables
import app.ui.compose.SwitchLambda
import base.UIMessage
import callbacks.CallbackLambda
import courseinfo.CourseInfoUIState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import web.WebState

/**
 * Kind 0 wraps the screen in AppTheme with a kind 1 instance as its content. Kind 1 reads the view
 * model state and builds WebScreen.ContentScreen.
 */
class CourseInfoScreenContent(
    val fragment: CourseInfoFragment,
    val composeView: ComposeView,
    val kind: Int,
) : (Any?, Any?) -> Any? {

    /**
     * p1 must be the Composer and p2 the Int change flags for both kinds.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        if (kind == 0) {
            val composer = p1 as Composer
            val changed = p2 as Int
            // When shouldExecute is false, the theme call is skipped and the previous output is
            // kept.
            if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                Composables.AppTheme(
                    false,
                    Composables.rememberComposableLambda(
                        -1009205915,
                        CourseInfoScreenContent(fragment, composeView, 1),
                        composer
                    ),
                    composer,
                    48
                )
            } else {
                composer.skipToGroupEnd()
            }
        } else {
            val composer = p1 as Composer
            val changed = p2 as Int
            if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                // The view model is read from the fragment on each composition. The lazy delegate
                // means the first read creates it.
                val coursePathViewModel = fragment.viewModel()
                val uiMessageState = Composables.collectAsState(coursePathViewModel.uiMessage, null, composer)
                // showAlert is collected with false as its initial value. uiMessage starts as
                // null.
                val showAlertState = Composables.collectAsState(coursePathViewModel.showAlert.asSharedFlow(), false, composer)
                val uiState = Composables.collectAsState(coursePathViewModel.uiState, composer)
                val webState = Composables.collectAsState(coursePathViewModel.webState.asStateFlow(), composer)
                val windowSize = Composables.rememberWindowSize(composer)
                // The online state is created once, from isConnected() at first composition. Later
                // recompositions reuse the stored state and do not query the connection again.
                var onlineState = composer.rememberedValue()
                val empty = Composer.Empty
                if (onlineState === empty) {
                    onlineState = mutableStateOf(coursePathViewModel.networkConnection.isConnected())
                    composer.updateRememberedValue(onlineState)
                }
                val connected = onlineState as MutableState<Boolean>
                val showAlert = showAlertState.value as Boolean
                // The dialog effect is rebuilt when the alert state object, the view, or the
                // fragment changes.
                val alertChanged = composer.changed(showAlertState) or composer.changedInstance(composeView) or composer.changedInstance(fragment)
                var alertEffect = composer.rememberedValue()
                if (alertChanged || alertEffect === empty) {
                    alertEffect = ShowDialogEffect(composeView, fragment, showAlertState)
                    composer.updateRememberedValue(alertEffect)
                }
                // Keyed on showAlert, so the effect restarts whenever the collected value flips.
                // It shows the dialog only when the value is true.
                Composables.LaunchedEffect(showAlert, alertEffect as suspend (CoroutineScope) -> Unit, composer)

                // uiState must hold a CourseInfo. Its pendingAction value is read here and used as
                // the effect key.
                val pendingAction = (uiState.value as CourseInfoUIState.CourseInfo).pendingAction.get()
                val uiStateChanged = composer.changed(uiState) or composer.changedInstance(fragment)
                var pendingEffect = composer.rememberedValue()
                if (uiStateChanged || pendingEffect === empty) {
                    pendingEffect = PendingActionEffect(fragment, uiState, null)
                    composer.updateRememberedValue(pendingEffect)
                }
                // The pending-action effect restarts each time the pending action value changes.
                Composables.LaunchedEffect(pendingAction, pendingEffect as suspend (CoroutineScope) -> Unit, composer)

                val courseInfoState = uiState.value as CourseInfoUIState?
                val webStateValue = webState.value as WebState?
                val uiMessage = uiMessageState.value as UIMessage?
                val uriScheme = coursePathViewModel.config.getString("URI_SCHEME")
                // Login and registration default to enabled when the config has no value.
                val flagEnabled = coursePathViewModel.config.getBoolean("LOGIN_REGISTRATION_ENABLED", true)
                val versionName = coursePathViewModel.appInfo.getVersionName()
                val online = connected.value as Boolean
                val connectionChanged = composer.changedInstance(fragment)
                var onConnectionChange = composer.rememberedValue()
                if (connectionChanged || onConnectionChange === empty) {
                    // Captures the remembered connected state. It is rebuilt only when the
                    // fragment instance changes.
                    onConnectionChange = CallbackLambda(4, fragment, connected)
                    composer.updateRememberedValue(onConnectionChange)
                }
                val signUpChanged = composer.changedInstance(fragment)
                var onSignUp = composer.rememberedValue()
                if (signUpChanged || onSignUp === empty) {
                    // The sign-up, sign-in and back callbacks are each remembered separately. They
                    // are recreated only when the fragment instance changes.
                    onSignUp = CourseInfoCallbacks(fragment, kind = 1)
                    composer.updateRememberedValue(onSignUp)
                }
                val signInChanged = composer.changedInstance(fragment)
                var onSignIn = composer.rememberedValue()
                if (signInChanged || onSignIn === empty) {
                    onSignIn = CourseInfoCallbacks(fragment, kind = 2)
                    composer.updateRememberedValue(onSignIn)
                }
                val backChanged = composer.changedInstance(fragment)
                var onBack = composer.rememberedValue()
                if (backChanged || onBack === empty) {
                    onBack = CourseInfoCallbacks(fragment, kind = 3)
                    composer.updateRememberedValue(onBack)
                }
                // Unlike the other callbacks, this one also depends on uiState, so a new uiState
                // also replaces it.
                val handlerChanged = composer.changedInstance(fragment) or composer.changed(uiState)
                var onUrlHandled = composer.rememberedValue()
                if (handlerChanged || onUrlHandled === empty) {
                    onUrlHandled = SwitchLambda(17, fragment, uiState)
                    composer.updateRememberedValue(onUrlHandled)
                }
                // The remembered callbacks are cast to plain function types before being passed to
                // the screen.
                WebScreen.ContentScreen(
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
                composer.skipToGroupEnd()
            }
        }
        return Unit
    }
}
