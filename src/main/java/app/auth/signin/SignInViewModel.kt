/*
 * Drives the sign-in screen. It builds the initial UiState from app configuration, exposes that
 * state as screenState, reports analytics, and starts password, e-mail link, social and SSO
 * sign-ins on viewModelScope. The sign-in entry points set loading to true before starting their
 * work, and the coroutines shown here set it back to false when they finish. Social sign-in runs
 * handleAuthResult and then authenticate, which exchanges the provider code for a token. On
 * success it reports a logout for any previous session and sends Effect.NavigateBack through
 * eventChannel. Network failures show a provider-specific retry message, and other failures go to
 * handleError.
 */
package app.auth.signin

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.fromHtml
import androidx.lifecycle.viewModelScope

import app.agreement.AgreementTextBuilder
import app.agreement.AnalyticsEvent
import app.agreement.AnalyticsParam
import app.agreement.AnalyticsTracker

import config.ConfigProvider
import config.FacebookConfig
import config.GoogleConfig
import config.MicrosoftConfig

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import effect.Effect
import effect.EffectSender

import app.calendar2.ApiException
import auth.AuthProvider
import auth.LoginLauncher
import socialauth.Credentials
import org.openedx.app.R

import app.prefs2.EventSource
import app.events.LoadEventsUseCase

import session.SessionStore

import base.BaseViewModel
import base.ErrorMessage

import resources.ResourceStrings

import authapi.AuthService

class SignInViewModel(
    val authRepository: AuthService,
    private val stringProvider: ResourceStrings,
    private val accountProvider: SessionStore,
    private val sessionManager: SessionStore,
    val eventChannel: EffectSender,
    private val analytics: AnalyticsTracker,
    val loginManager: LoginLauncher,
    private val remoteConfig: ConfigProvider,
    val settingsProvider: EventSource,
    val loadEventsUseCase: LoadEventsUseCase,
    agreementTextBuilder: AgreementTextBuilder,
    appConfig: ConfigProvider,
    val accountName: String,
    val redirectUri: String,
    authCode: String,
    ssoUrl: String
) : BaseViewModel(stringProvider) {

    /**
     * The state is built once at construction, so later config changes are not reflected.
     * Registration defaults to enabled when its key is absent, while each SSO flag defaults to
     * off.
     */
    val uiState = MutableStateFlow(
        UiState(
            loginRegistrationEnabled = appConfig.getBoolean("LOGIN_REGISTRATION_ENABLED", true),
            ssoAuthEnabled = appConfig.getBoolean("SAML_SSO_LOGIN_ENABLED", false),
            ssoButtonTitle = run {
                // These print calls write to standard output, not through a logger.
                print("getSSOButtonTitle")
                val element = appConfig.json.get("SSO_BUTTON_TITLE")
                print("element: $element, key: ${ssoUrl.uppercase()}")
                // The title is read from SSO_BUTTON_TITLE under ssoUrl upper-cased. For example,
                // ssoUrl "saml" reads key "SAML". A missing entry or key falls back to "Login".
                element?.asJsonObject?.get(ssoUrl.uppercase())?.asString ?: "Login"
            },
            ssoDefaultLoginButton = appConfig.getBoolean("SAML_SSO_DEFAULT_LOGIN_BUTTON", false),
            facebookAuthEnabled = appConfig.getConfig(FacebookConfig::class.java, "FACEBOOK").isEnabled(),
            googleAuthEnabled = appConfig.getConfig(GoogleConfig::class.java, "GOOGLE").isEnabled(),
            microsoftAuthEnabled = appConfig.getConfig(MicrosoftConfig::class.java, "MICROSOFT").isEnabled(),
            socialAuthEnabled = appConfig.getBoolean("SOCIAL_AUTH_ENABLED", false),
            emailSupported = appConfig.isEmailEnabled(),
            phoneSupported = appConfig.isPhoneEnabled(),
            agreementLink = agreementTextBuilder.buildAgreementText(true)?.let {
                // The agreement HTML becomes an AnnotatedString. When the builder returns null,
                // agreementLink stays null.
                AnnotatedString.fromHtml(it)
            },
        )
    )

    /**
     * Exposes the same flow typed as a read-only StateFlow, although uiState itself remains
     * public.
     */
    val screenState: StateFlow<UiState> = uiState

    init {
        // The sign-in screen is reported through the screen tracker, not as a plain event
        val signInEvent = AnalyticsEvent.SIGN_IN
        analytics.trackScreen(
            signInEvent.eventName(),
            buildMap<String, Any> {
                put(AnalyticsParam.NAME.key(), signInEvent.value())
            }
        )
    }

    /**
     * Params are added after NAME, so a params entry with the same key replaces the event's name
     * value.
     */
    fun sendEvent(event: AnalyticsEvent, params: Map<String, Any>) {
        analytics.trackEvent(
            event.eventName(),
            buildMap<String, Any> {
                put(AnalyticsParam.NAME.key(), event.value())
                putAll(params)
            }
        )
    }

    /**
     * Sends an logout event if current account is available.
     */
    fun logoutPreviousUser() {
        // With no current session, nothing is tracked.
        accountProvider.currentSession()?.let { session ->
            analytics.trackLogout(session.id)
        }
    }

    fun logEvent(event: AnalyticsEvent) {
        sendEvent(event, emptyMap())
    }

    /** Sends a sign-in link to [email] instead of signing in with a password. */
    fun sendSignInLink(email: String) {
        uiState.update { it.copy(loading = true) }
        // The work runs in viewModelScope and is cancelled if the view model is cleared before it
        // finishes.
        viewModelScope.launch(block = ProcessEmailLinkLambda(this, email))
    }

    /** Signs in with the e-mail or username and password of the form. */
    fun login(email: String, password: String) {
        uiState.update { it.copy(loading = true) }
        viewModelScope.launch(block = SignInWithEmailLambda(this, email, password))
    }

    /**
     * Both failure branches end with loading set to false and no navigation, so the user stays on
     * the sign-in screen.
     */
    suspend fun authenticate(code: String, provider: AuthProvider) {
        runCatching {
            authRepository.tokenRepository.exchangeToken(
                code,
                provider
            )
        }.onFailure {
            // Network failures show the retry message, naming the login method and
            // PLATFORM_NAME. Every other failure is shown through handleError.
            when (it) {
                is ApiException.NetworkApiException -> {
                    showError(
                        ErrorMessage(
                            stringProvider.format(
                                R.string.error_try_again_social,
                                provider.methodName,
                                remoteConfig.getString("PLATFORM_NAME")
                            )
                        )
                    )
                    uiState.update {
                        it.copy(
                            loading = false
                        )
                    }
                }
                else -> {
                    handleError(it)
                    uiState.update { state ->
                        state.copy(
                            loading = false
                        )
                    }
                }
            }
        }.onSuccess {
            uiState.update {
                it.copy(submitting = false)
            }
            // The logout is reported only after a successful exchange, so a failed attempt never
            // reports one.
            logoutPreviousUser()
            uiState.update {
                it.copy(
                    loading = false
                )
            }
            // Navigation is sent only after both state updates, so the state is settled when the
            // screen is left.
            eventChannel.send(Effect.NavigateBack())
        }
    }

    suspend fun handleAuthResult(credentials: Credentials?) {
        // Null credentials or a null token reset the state and clear the error. An empty token
        // only stops loading and leaves any error shown.
        credentials?.accessToken?.let {
            // For example, token "abc" is passed to authenticate with credentials.provider, while
            // token "" only stops loading.
            if (it.isNotEmpty()) {
                authenticate(
                    it,
                    credentials.provider
                )
            } else {
                uiState.update { state ->
                    state.copy(
                        loading = false
                    )
                }
            }
        } ?: resetState()
    }

    /** Signs in with the token that the SSO page left in its cookie: it becomes the session's token. */
    fun ssoLogin(token: String) {
        uiState.update { it.copy(loading = true) }
        viewModelScope.launch {
            // If storing the token fails, handleError runs and no navigation happens. Loading is
            // cleared afterwards in both cases.
            runCatching { authRepository.tokenRepository.storeValue(token) }
                .onSuccess { eventChannel.send(Effect.NavigateBack()) }
                .onFailure { handleError(it) }
            uiState.update { it.copy(loading = false) }
        }
    }

    private fun resetState() {
        // clearError runs in a separately launched coroutine, so loading is set to false without
        // waiting for it.
        viewModelScope.launch {
            clearError()
        }
        uiState.update {
            it.copy(
                loading = false
            )
        }
    }
}
