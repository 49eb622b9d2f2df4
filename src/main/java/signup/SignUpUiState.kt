package signup

import form.FormField
import socialauth.Credentials

/** What the registration screen shows: the backend's fields, split into required and optional ones, and the progress. */
data class SignUpUiState(
    val allFields: List<FormField> = emptyList(),
    val requiredFields: List<FormField> = emptyList(),
    val optionalFields: List<FormField> = emptyList(),
    val additionalComponents: List<Any> = emptyList(),
    val facebookProviderSecret: String = "",
    val googleSignInClientId: String = "",
    val microsoftProviderSecret: String = "",
    val isSocialAuthButtonsEnabled: Boolean = false,
    val isLoading: Boolean = false,
    val isButtonLoading: Boolean = false,
    val isSocialAuthLoading: Boolean = false,
    val agreedToPPAndTS: Boolean = false,
    val successLogin: Boolean = false,
    val credentials: Credentials? = null
)
