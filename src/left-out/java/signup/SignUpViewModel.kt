package signup

import app.agreement.AgreementTextBuilder
import app.agreement.AnalyticsEvent
import app.agreement.AnalyticsParam
import app.agreement.AnalyticsTracker
import app.agreement.Routes
import androidx.lifecycle.viewModelScope
import auth.AuthService
import authprovider.AuthProvider
import com.google.android.gms.internal.cast.G_2
import config.ConfigProvider
import config.FacebookProvider
import config.GoogleProvider
import config.MicrosoftProvider
import effect.Effect
import effect.EffectSender
import app.calendar2.AuthException
import form.FieldType
import form.FormField
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.common.Logger
import auth.LoginLauncher
import session.SessionStore
import socialauth.Credentials
import strings.ResourceStrings
import viewmodel.BaseViewModel

@Suppress("TooManyFunctions")
class SignUpViewModel(
    private val authService: AuthService,
    resources: ResourceStrings,
    private val tracker: AnalyticsTracker,
    private val sessionManager: SessionStore,
    private val effects: EffectSender,
    private val configProvider: AgreementTextBuilder,
    private val loginLauncher: LoginLauncher,
    private val socialProviders: ConfigProvider,
    private val routes: Routes,
    private val redirectUri: String,
    private val partnerId: String
) : BaseViewModel(resources) {
    private val logger = Logger("SignUpViewModel")

    /**
     * Loading starts true and stays so until initialization or the credential check clears it.
     */
    private val state = MutableStateFlow(
        SignUpUiState(
            facebookProviderSecret = socialProviders.get(FacebookProvider::class.java, "FACEBOOK").secret(),
            googleSignInClientId = socialProviders.get(GoogleProvider::class.java, "GOOGLE").clientId(),
            microsoftProviderSecret = socialProviders.get(MicrosoftProvider::class.java, "MICROSOFT").secret(),
            isSocialAuthButtonsEnabled = socialProviders.getBoolean("SOCIAL_AUTH_ENABLED", false),
            isLoading = true
        )
    )
    val uiState = state.asStateFlow()

    /**
     * Runs concurrently, so the register event below is logged before initialize finishes.
     */
    init {
        viewModelScope.launch {
            initialize()
        }
        tracker.logEvent(AnalyticsEvent.REGISTER.eventName(), buildMap {
            put(AnalyticsParam.NAME.key(), AnalyticsEvent.REGISTER.value)
        })
    }

    suspend fun getAuthenticateWithCredential(credentials: Credentials?) {
        // A missing or empty token skips authentication. Loading simply ends and the form is
        // shown.
        if (credentials != null && credentials.accessToken != null && credentials.accessToken.isNotEmpty()) {
            signInWithCredential(credentials)
        } else {
            state.update {
                it.copy(isLoading = false)
            }
        }
    }

    @Throws(AuthException::class)
    private suspend fun registerUser(formData: MutableMap<String, String>) {
        // Works on a copy, so the caller's map never gets the token entries.
        val data: MutableMap<String, String> = formData.toMutableMap().apply {
            // When registering through a social auth provider, its access token is sent along with the form data.
            state.value.credentials?.let {
                put("access_token", it.accessToken)
                put("provider", it.provider.getPostfix())
                put("client_id", socialProviders.getString("OAUTH_CLIENT_ID"))

            }
        }
        authService.api.registration.register(data)
        trackEvent(
            AnalyticsEvent.REGISTER_SUCCESS,
            buildMap {
                // Without credentials the method is reported as the password method, e.g.
                // PASSWORD's name in lowercase.
                put(AnalyticsParam.METHOD.key(), (state.value.credentials?.provider?.getMethodName() ?: AuthProvider.PASSWORD.getMethodName()).lowercase())
            }
        )
        // After registering, sign-in takes the same route as registration: the provider token if
        // credentials are held, else the email and password just submitted.
        if (state.value.credentials != null) {
            signInWithCredential(state.value.credentials!!)
        } else {
            signInWithEmail(data)

        }
    }


    private suspend fun signInWithCredential(credentials: Credentials) {
        val result = runCatching {
            authService.api.authenticate(credentials.accessToken, credentials.provider)
        }
        // If the provider token is not accepted, the user is left to finish sign-up. Name and
        // email are filled from the credentials and password fields are dropped. The credentials
        // are kept so registerUser later attaches the token.
        result.onFailure {
            val updated = state.value.allFields.toMutableList().filter { field -> field.type != FieldType.PASSWORD }.map { field ->
                when (field.name) {
                    "name" -> field.copy(value = credentials.name)
                    "email" -> field.copy(value = credentials.email)
                    else -> field
                }
            }
            // Clears every field error and ends loading before the prefilled fields are applied.
            updateFieldErrors(emptyMap())
            state.update {
                it.copy(isLoading = false, credentials = credentials)
            }
            updateFields(updated)
        }.onSuccess {
            val userDetails = sessionManager.current()
            userDetails?.id?.let {
                tracker.setUserId(it)
            }
            // Reports the provider's method name in lowercase, matching the registration event.
            trackEvent(AnalyticsEvent.SIGN_IN_SUCCESS, buildMap {
                put(AnalyticsParam.METHOD.key(), credentials.provider.getMethodName().lowercase())
            })
            state.update {
                it.copy(successLogin = true)
            }
            logger.debug { "Sign in successful" }
            effects.send(Effect())
        }
    }

    /**
     * The name goes in first, so a NAME key in params overrides it.
     */
    private fun trackEvent(event: AnalyticsEvent, params: Map<String, String>) {
        tracker.logTrackedEvent(event.eventName(), buildMap {
            put(AnalyticsParam.NAME.key(), event.value)
            putAll(params)
        })
    }

    @Throws(AuthException::class)
    private suspend fun signInWithEmail(formData: MutableMap<String, String>) {
        // getValue throws NoSuchElementException if the form lacks either key.
        val username = formData.getValue("email")
        val password = formData.getValue("password")
        authService.api.login(username, password)
        val userDetails = sessionManager.current()
        userDetails?.id?.let {
            tracker.setUserId(it)
        }
        state.update {
            it.copy(isButtonLoading = false, successLogin = true)
        }
        effects.send(Effect())
    }

    private fun updateFieldErrors(fieldErrors: Map<String, String>) {
        val updated = state.value.allFields.map { field ->
            if (fieldErrors.containsKey(field.name)) {
                field.copy(error = fieldErrors[field.name].orEmpty())

            } else {
                field.copy(error = "")
            }
        }
        updateFields(updated)
        state.update {
            it.copy(isLoading = false)
        }
    }

    /**
     * With agreement text, honor_code leaves the stored field list entirely. The marketing field
     * stays in allFields but is shown only among additionalComponents, placed before the agreement
     * text.
     */
    private fun updateFields(allFields: List<FormField>) {
        val updated = allFields.toMutableList()
        val requiredFields = ArrayList<FormField>()
        val optionalFields = ArrayList<FormField>()
        val additionalComponents = ArrayList<Any>()
        configProvider.buildAgreementText(false)?.let { text ->
            val honorCodeField = allFields.firstOrNull { field -> field.name == "honor_code" }
            val marketingField = allFields.firstOrNull { field -> field.name == "marketing_emails_opt_in" }
            // Removing null is a no-op when no honor_code field exists.
            updated.remove(honorCodeField)

            updated.filter { field -> field.required }.let {
                requiredFields += it
            }
            updated.filter { field -> !field.required }.let { optionalFields += it }
            requiredFields.remove(marketingField)
            optionalFields.remove(marketingField)
            marketingField?.let {
                additionalComponents += it
            }
            additionalComponents += G_2.A(text)
        } ?: run {
            updated
                .filter { field -> field.required }
                .let { requiredFields += it }
            updated.filter { field -> !field.required }.let { optionalFields += it }
        }

        state.update {
            it.copy(
                allFields = updated,
                requiredFields = requiredFields,
                optionalFields = optionalFields,
                additionalComponents = additionalComponents
            )
        }
    }

}
