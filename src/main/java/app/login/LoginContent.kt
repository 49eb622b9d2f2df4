/*
 * Shows the sign-in screen's body according to UiState. When the form is hidden, it shows only the
 * link-sent notice for the entered address. Otherwise LoginContentLambda's form fills the
 * remaining height, and beneath it a scrolling strip offers a sign-in link, other social providers
 * and SSO. Every action leaves through onEvent. The MutableStates passed in are the same objects
 * the form writes to, so the link button reads what the user typed there.
 */
package app.login

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.currentComposer
import app.calendar.LoginContentLambda
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.auth.signin.UiState
import app.ui.compose3.ThemeStyles
import auth.AuthProvider
import loginmodel.RequestSignInLink
import loginmodel.SsoLoginSelected
import org.openedx.app.R

/**
 * The sign-in form: app.calendar.LoginContentLambda kind 1 (login, password, Google, the password
 * reset and sign-up links), and below it the other ways to sign in that the view model offers.
 */
@Composable
fun LoginContent(
    innerPadding: PaddingValues,
    state: UiState,
    keyboardController: SoftwareKeyboardController?,
    onEvent: (Any?) -> Unit,
    email: MutableState<String>,
    passwordError: MutableState<Boolean>,
    emailError: MutableState<Boolean>,
    passwordVisible: MutableState<Boolean>,
    password: MutableState<String>,
) {
    if (!state.isFormVisible) {
        Text(
            stringResource(R.string.sign_in_link_sent, email.value.trim()),
            Modifier.padding(innerPadding).padding(24.dp),
            style = ThemeStyles.textStyle(15),
        )
        // Returning here means neither the form nor any sign-in button is composed.
        return
    }
    Column(Modifier.fillMaxSize()) {
        // weight(1f) gives the form all the height left over after the bottom strip.
        Box(Modifier.weight(1f)) {
            // The casts only change the type arguments; the form gets the caller's own state
            // objects, so its writes land in them.
            @Suppress("UNCHECKED_CAST")
            val form = LoginContentLambda(
                state, keyboardController, { event -> onEvent(event) }, email as MutableState<Any?>, emailError as MutableState<Any?>,
                password as MutableState<Any?>, passwordError as MutableState<Any?>, passwordVisible as MutableState<Any?>
            )
            // The form is run with the current composer and 0 as its changed flags, so it is
            // composed inside this Box.
            form(innerPadding, currentComposer, 0)
        }
        // The strip is capped at 200dp and scrolls when its buttons need more height, so it cannot
        // push the form off screen.
        Column(
            Modifier.fillMaxWidth().heightIn(max = 200.dp).verticalScroll(rememberScrollState()).padding(horizontal = 24.dp, vertical = 8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            TextButton(onClick = {
                emailError.value = email.value.isBlank()
                if (!emailError.value) onEvent(RequestSignInLink(email.value.trim()))
            }) {
                Text(stringResource(R.string.sign_in_send_link), color = ThemeStyles.primary)
            }
            // Google is in the form; another provider's button shows when social sign-in and that provider are both enabled.
            val providers = listOf(
                AuthProvider.FACEBOOK to state.facebookAuthEnabled,
                AuthProvider.MICROSOFT to state.microsoftAuthEnabled,
            )
            // The provider buttons share one handler, which receives the keyboard controller and
            // onEvent.
            val onProvider = LoginFieldHandler(keyboardController, onEvent, 0)
            for ((provider, enabled) in providers) {
                // For example, with social sign-in on, Facebook on and Microsoft off, only the
                // Facebook button is shown.
                if (state.socialAuthEnabled && enabled) {
                    // The provider buttons are disabled while state.loading is true.
                    OutlinedButton(onClick = { onProvider(provider) }, enabled = !state.loading, modifier = Modifier.fillMaxWidth()) {
                        Text(stringResource(R.string.sign_in_with_provider, provider.methodName))
                    }
                }
            }
            // The SSO button depends only on ssoAuthEnabled, not on socialAuthEnabled, and its
            // label comes from the state.
            if (state.ssoAuthEnabled) {
                OutlinedButton(onClick = { onEvent(SsoLoginSelected) }, enabled = !state.loading, modifier = Modifier.fillMaxWidth()) {
                    Text(state.ssoButtonTitle)
                }
            }
        }
    }
}
