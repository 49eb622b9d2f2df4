package app.login

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import app.auth.signin.UiState
import app.ui.compose3.ThemeStyles
import loginmodel.ForgotPasswordClicked
import auth.AuthProvider
import loginmodel.RequestSignInLink
import loginmodel.SsoLoginSelected
import org.openedx.app.R

/** The sign-in form: e-mail or username, password, and the button that submits them. */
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
    val submit = LoginSubmitAction(keyboardController, onEvent, email, emailError, password, passwordError)
    Column(
        Modifier.fillMaxSize().padding(innerPadding).verticalScroll(rememberScrollState()).padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        Text(stringResource(R.string.sign_in_title), style = ThemeStyles.textStyle(26, FontWeight.Bold))
        if (!state.isFormVisible) {
            Text(stringResource(R.string.sign_in_link_sent, email.value.trim()), style = ThemeStyles.textStyle(15))
            return@Column
        }
        OutlinedField(
            label = stringResource(R.string.sign_in_email_label),
            value = email.value,
            onValueChange = { email.value = it; emailError.value = false },
            placeholder = stringResource(R.string.sign_in_email_hint),
            errorText = if (emailError.value) stringResource(R.string.sign_in_email_error) else null,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email, imeAction = ImeAction.Next),
        )
        OutlinedField(
            label = stringResource(R.string.sign_in_password_label),
            value = password.value,
            onValueChange = { password.value = it; passwordError.value = false },
            placeholder = stringResource(R.string.sign_in_password_hint),
            errorText = if (passwordError.value) stringResource(R.string.sign_in_password_error) else null,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password, imeAction = ImeAction.Done),
            keyboardActions = KeyboardActions(onDone = { submit() }),
            visualTransformation = if (passwordVisible.value) VisualTransformation.None else PasswordVisualTransformation(),
            trailingIcon = {
                TextButton(onClick = { passwordVisible.value = !passwordVisible.value }) {
                    Text(stringResource(if (passwordVisible.value) R.string.sign_in_hide_password else R.string.sign_in_show_password))
                }
            },
        )
        Button(
            onClick = submit,
            enabled = !state.loading,
            modifier = Modifier.fillMaxWidth().height(54.dp),
            shape = RoundedCornerShape(16.dp),
            colors = ButtonDefaults.buttonColors(containerColor = ThemeStyles.primary),
        ) {
            if (state.loading) {
                CircularProgressIndicator(color = ThemeStyles.background)
            } else {
                Text(stringResource(R.string.sign_in_button))
            }
        }
        TextButton(onClick = { onEvent(ForgotPasswordClicked) }) {
            Text(stringResource(R.string.sign_in_forgot_password), color = ThemeStyles.primary)
        }
        TextButton(onClick = {
            emailError.value = email.value.isBlank()
            if (!emailError.value) onEvent(RequestSignInLink(email.value.trim()))
        }) {
            Text(stringResource(R.string.sign_in_send_link), color = ThemeStyles.primary)
        }
        // A provider's button shows when social sign-in and that provider are both enabled.
        val providers = listOf(
            AuthProvider.GOOGLE to state.googleAuthEnabled,
            AuthProvider.FACEBOOK to state.facebookAuthEnabled,
            AuthProvider.MICROSOFT to state.microsoftAuthEnabled,
        )
        val onProvider = LoginFieldHandler(keyboardController, onEvent, 0)
        for ((provider, enabled) in providers) {
            if (state.socialAuthEnabled && enabled) {
                OutlinedButton(onClick = { onProvider(provider) }, enabled = !state.loading, modifier = Modifier.fillMaxWidth()) {
                    Text(stringResource(R.string.sign_in_with_provider, provider.methodName))
                }
            }
        }
        if (state.ssoAuthEnabled) {
            OutlinedButton(onClick = { onEvent(SsoLoginSelected) }, enabled = !state.loading, modifier = Modifier.fillMaxWidth()) {
                Text(state.ssoButtonTitle)
            }
        }
    }
}
