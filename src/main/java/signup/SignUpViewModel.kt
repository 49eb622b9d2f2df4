/*
 * Runs a sign-up screen and exposes its state as a flow for the UI to read. On creation it loads
 * the registration fields from the token repository and logs a register event. Every change to the
 * field list goes through updateFields, which splits the fields into required, optional and extra
 * components. Registration posts the form, plus any stored social credentials, and then signs in
 * by exchanging the social token or by email and password. Success sets successLogin and sends an
 * effect; a failure becomes per-field errors or goes to handleError.
 */
package signup

import app.agreement.AgreementTextBuilder
import app.agreement.AnalyticsEvent
import app.agreement.AnalyticsParam
import app.agreement.AnalyticsTracker
import androidx.lifecycle.viewModelScope
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.fromHtml
import auth.api.RegistrationErrorResponse
import authapi.AuthService
import auth.AuthProvider
import auth.LoginLauncher
import com.google.gson.Gson
import config.ConfigProvider
import config.FacebookConfig
import config.GoogleConfig
import config.MicrosoftConfig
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
import org.openedx.app.AppRouter
import retrofit2.HttpException
import session.SessionStore
import socialauth.Credentials
import resources.ResourceStrings
import base.BaseViewModel

@Suppress("TooManyFunctions")
class SignUpViewModel(
    private val authService: AuthService,
    resources: ResourceStrings,
    private val tracker: AnalyticsTracker,
    private val sessionManager: SessionStore,
    val effects: EffectSender,
    private val agreementTextBuilder: AgreementTextBuilder,
    private val loginLauncher: LoginLauncher,
    private val socialProviders: ConfigProvider,
    private val routes: AppRouter,
    private val redirectUri: String,
    private val partnerId: String
) : BaseViewModel(resources) {
    private val logger = Logger("SignUpViewModel")

    /**
     * The state starts with loading on and with provider values read from the config once, at
     * construction; every later change copies this state.
     */
    val state = MutableStateFlow(
        SignUpUiState(
            facebookProviderSecret = socialProviders.get(FacebookConfig::class.java, "FACEBOOK").secret(),
            googleSignInClientId = socialProviders.get(GoogleConfig::class.java, "GOOGLE").clientId(),
            microsoftProviderSecret = socialProviders.get(MicrosoftConfig::class.java, "MICROSOFT").secret(),
            isSocialAuthButtonsEnabled = socialProviders.getBoolean("SOCIAL_AUTH_ENABLED", false),
            isLoading = true
        )
    )
    val uiState = state.asStateFlow()

    init {
        // The field fetch runs in viewModelScope, so it is cancelled with the view model, and the
        // screen shows loading until it ends.
        viewModelScope.launch {
            initialize()
        }
        tracker.logEvent(AnalyticsEvent.REGISTER.eventName(), buildMap {
            put(AnalyticsParam.NAME.key(), AnalyticsEvent.REGISTER.value)
        })
    }

    suspend fun getAuthenticateWithCredential(credentials: Credentials?) {
        // A null or empty access token counts as no social login: loading is cleared and the plain
        // form stays.
        if (credentials != null && credentials.accessToken != null && credentials.accessToken.isNotEmpty()) {
            signInWithCredential(credentials)
        } else {
            state.update {
                it.copy(isLoading = false)
            }
        }
    }

    private suspend fun initialize() {
        try {
            updateFields(authService.tokenRepository.fetchFields())
        } catch (e: Exception) {
            handleError(e)
        }
        // This line sits after the try block, so loading is cleared even when the fetch fails and
        // the state keeps the fields it already holds.
        state.update { it.copy(isLoading = false) }
    }

    fun logEvent(event: AnalyticsEvent, params: Map<String, String>) = trackEvent(event, params)

    fun updateField(name: String, value: String) {
        // This sets the value of every field with that name and keeps their order, then runs the
        // grouping again so the required and optional lists match allFields.
        updateFields(state.value.allFields.map { if (it.name == name) it.copy(value = value) else it })
    }

    /** A refusal of the backend with field errors shows them at their fields; any other failure shows a message. */
    suspend fun register(formData: MutableMap<String, String>) {
        try {
            registerUser(formData)
        } catch (e: Exception) {
            // The button spinner is turned off on every failure before the cause is sorted.
            state.update { it.copy(isButtonLoading = false) }
            // Only an HTTP 400 with a body is read as field errors; a 500 or a network exception
            // gives null here and goes to handleError.
            val fieldErrors = (e as? HttpException)?.takeIf { it.code() == 400 }?.response()?.errorBody()?.string()
                ?.let { Gson().fromJson(it, RegistrationErrorResponse::class.java).fieldErrors }
            if (fieldErrors != null) updateFieldErrors(fieldErrors) else handleError(e)
        }
    }

    @Throws(AuthException::class)
    private suspend fun registerUser(formData: MutableMap<String, String>) {
        // The map is copied so that the social keys added here do not change the caller's map.
        val data: MutableMap<String, String> = formData.toMutableMap().apply {
            // When registering through a social auth provider, its access token is sent along with the form data.
            state.value.credentials?.let {
                put("access_token", it.accessToken)
                put("provider", it.provider.postfix)
                put("client_id", socialProviders.getString("OAUTH_CLIENT_ID"))

            }
        }
        authService.api.register(data)
        trackEvent(
            AnalyticsEvent.REGISTER_SUCCESS,
            buildMap {
                // The method is the social provider's name, or the password method when no
                // credentials are stored, in lower case.
                put(AnalyticsParam.METHOD.key(), (state.value.credentials?.provider?.methodName ?: AuthProvider.PASSWORD.methodName).lowercase())
            }
        )
        // Stored credentials mean this is a social sign-up, so sign-in reuses the provider token
        // instead of the password.
        if (state.value.credentials != null) {
            signInWithCredential(state.value.credentials!!)
        } else {
            signInWithEmail(data)

        }
    }


    private suspend fun signInWithCredential(credentials: Credentials) {
        // runCatching holds a failed exchange as a result instead of throwing it to register.
        val result = runCatching {
            authService.tokenRepository.exchangeToken(credentials.accessToken, credentials.provider)
        }
        result.onFailure {
            // A failed exchange switches the form to social registration: password fields are
            // dropped, errors are cleared, name and email are filled from the provider, and the
            // credentials are kept so the next register call sends the token.
            val updated = state.value.allFields.toMutableList().filter { field -> field.type != FieldType.PASSWORD }.map { it.copy(error = "") }.map { field ->
                when (field.name) {
                    "name" -> field.copy(value = credentials.name)
                    "email" -> field.copy(value = credentials.email)
                    else -> field
                }
            }
            // This runs on the old field list, and updateFields below then replaces the list with
            // the filtered one.
            updateFieldErrors(emptyMap())
            state.update {
                it.copy(isLoading = false, credentials = credentials)
            }
            updateFields(updated)
        }.onSuccess {
            // The analytics user id is set only when the session has a current user with an id.
            val userDetails = sessionManager.current()
            userDetails?.id?.let {
                tracker.setUserId(it)
            }
            trackEvent(AnalyticsEvent.SIGN_IN_SUCCESS, buildMap {
                put(AnalyticsParam.METHOD.key(), credentials.provider.methodName.lowercase())
            })
            state.update {
                it.copy(successLogin = true)
            }
            logger.debug { "Sign in successful" }
            effects.send(Effect())
        }
    }

    /**
     * The name parameter is put first, so a NAME key in params overrides it.
     */
    private fun trackEvent(event: AnalyticsEvent, params: Map<String, String>) {
        tracker.logTrackedEvent(event.eventName(), buildMap {
            put(AnalyticsParam.NAME.key(), event.value)
            putAll(params)
        })
    }

    @Throws(AuthException::class)
    private suspend fun signInWithEmail(formData: MutableMap<String, String>) {
        // getValue throws if the form has no email or password entry, and the caller's catch then
        // handles that.
        val username = formData.getValue("email")
        val password = formData.getValue("password")
        authService.tokenRepository.login(username, password)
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
        // Every field gets an error: its message when the name is a key, or an empty string, so
        // errors from an earlier attempt are cleared. For example, {"email": "taken"} sets the
        // email error and clears all the others.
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

    private fun updateFields(allFields: List<FormField>) {
        val updated = allFields.toMutableList()
        val requiredFields = ArrayList<FormField>()
        val optionalFields = ArrayList<FormField>()
        val additionalComponents = ArrayList<Any>()
        // With agreement text, honor_code is left out of every list, allFields included. The
        // marketing field leaves the required and optional lists but stays in allFields, and it
        // goes into additionalComponents before the HTML text. Fields [email req, honor_code req,
        // marketing opt, bio opt] give required [email], optional [bio] and additional [marketing,
        // text].
        agreementTextBuilder.buildAgreementText(false)?.let { text ->
            val honorCodeField = allFields.firstOrNull { field -> field.name == "honor_code" }
            val marketingField = allFields.firstOrNull { field -> field.name == "marketing_emails_opt_in" }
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
            additionalComponents += AnnotatedString.fromHtml(text)
        } ?: run {
            // With no agreement text, every field stays and is grouped only by its required flag,
            // and additionalComponents stays empty.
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
