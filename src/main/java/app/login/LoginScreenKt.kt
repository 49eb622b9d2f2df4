/*
 * Builds a Compose login screen. SaberesLoginScreen keeps the email, the password, their two error
 * flags and password visibility in saveable state. It passes all of it, with a snackbar host, to
 * LoginContent inside a Scaffold. OutlinedField draws one labelled single-line field with an
 * optional red error line. entrar checks the inputs and sets both error flags, and it sends a
 * SubmitLogin event only when both pass. The MutableState holders are shared by reference, so what
 * entrar writes is seen by every composable reading them.
 */
package app.login

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import loginmodel.SubmitLogin
import app.auth.signin.UiState
import messages.HostSnackbarEffect
import base.BaseViewModel as TabSessionHost
import app.ui.compose3.ThemeStyles

@Composable
fun OutlinedField(
    label: String,
    value: String,
    onValueChange: (String) -> Unit,
    placeholder: String,
    errorText: String?,
    keyboardOptions: KeyboardOptions,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    trailingIcon: (@Composable () -> Unit)? = null,
) {
    // Stacks the label, the field and the optional error text with 6 dp gaps between them.
    Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
        Text(
            text = label,
            style = ThemeStyles.textStyle(13, FontWeight.SemiBold, Color(0xFF33454C)),
        )
        // isError depends only on errorText being non-null, so an empty string still gives a red
        // outline and an empty error line.
        OutlinedTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = Modifier.fillMaxWidth(),
            textStyle = ThemeStyles.textStyle(15, color = ThemeStyles.textPrimary),
            placeholder = {
                Text(text = placeholder)
            },
            trailingIcon = trailingIcon,
            isError = errorText != null,
            visualTransformation = visualTransformation,
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            singleLine = true,
            shape = RoundedCornerShape(14.dp),
            colors = OutlinedTextFieldDefaults.colors(
                focusedContainerColor = ThemeStyles.background,
                unfocusedContainerColor = Color(0xFFF8FBFC),
                cursorColor = ThemeStyles.primary,
                focusedBorderColor = ThemeStyles.primary,
                unfocusedBorderColor = ThemeStyles.border,
            ),
        )
        // Passing null removes both this line and the error outline together.
        if (errorText != null) {
            Text(
                text = errorText,
                style = ThemeStyles.textStyle(13, color = Color(0xFFB3261E)),
            )
        }
    }
}

@Composable
fun SaberesLoginScreen(
    state: UiState,
    host: TabSessionHost?,
    onEvent: (Any?) -> Unit,
) {
    // The snackbar state uses plain remember, so it is rebuilt when the activity is recreated. The
    // field values below survive that through rememberSaveable.
    val snackbarHostState = remember { SnackbarHostState() }
    val keyboardController = LocalSoftwareKeyboardController.current
    // The holders themselves are handed down, not their values, so child composables and entrar
    // write straight into this saved state.
    val email = rememberSaveable { mutableStateOf("") }
    val emailError = rememberSaveable { mutableStateOf(false) }
    val password = rememberSaveable { mutableStateOf("") }
    val passwordError = rememberSaveable { mutableStateOf(false) }
    val passwordVisible = rememberSaveable { mutableStateOf(false) }

    HostSnackbarEffect(host, snackbarHostState)

    // LoginContent takes its arguments by position, and passwordError comes before emailError
    // here. Any change to LoginContent's parameter order must be matched at this call.
    Scaffold(
        snackbarHost = { SnackbarHost(snackbarHostState) },
        containerColor = ThemeStyles.background,
    ) { innerPadding ->
        LoginContent(
            innerPadding,
            state,
            keyboardController,
            onEvent,
            email,
            passwordError,
            emailError,
            passwordVisible,
            password,
        )
    }
}

fun entrar(
    keyboardController: SoftwareKeyboardController?,
    onEvent: (Any?) -> Unit,
    email: MutableState<String>,
    emailError: MutableState<Boolean>,
    password: MutableState<String>,
    passwordError: MutableState<Boolean>,
) {
    // The keyboard is hidden before validation, so it closes even when the input is rejected.
    keyboardController?.hide()

    // Blank means empty or whitespace only, so "   " sets the email error.
    emailError.value = email.value.isBlank()

    // The password uses isEmpty, not isBlank, so "   " passes and is sent as typed.
    passwordError.value = password.value.isEmpty()

    // Both flags are written before this check, so an earlier error clears as soon as a retry is
    // valid.
    if (!emailError.value && !passwordError.value) {
        onEvent.invoke(
            SubmitLogin(
                email = email.value.trim(),
                password = password.value,
            ),
        )
    }
}
