package app.auth.signin

import androidx.compose.ui.text.AnnotatedString

/** The sign-in screen's state: which ways to sign in the config offers, and the form's progress. */
data class UiState(
    val loginRegistrationEnabled: Boolean = true,
    val ssoAuthEnabled: Boolean = false,
    val ssoButtonTitle: String = "",
    val ssoDefaultLoginButton: Boolean = false,
    val facebookAuthEnabled: Boolean = false,
    val googleAuthEnabled: Boolean = false,
    val microsoftAuthEnabled: Boolean = false,
    val socialAuthEnabled: Boolean = false,
    val emailSupported: Boolean = true,
    val phoneSupported: Boolean = false,
    val agreementLink: AnnotatedString? = null,
    val loading: Boolean = false,
    val submitting: Boolean = false,
    val isFormVisible: Boolean = true,
    val showBackButton: Boolean = true,
)
