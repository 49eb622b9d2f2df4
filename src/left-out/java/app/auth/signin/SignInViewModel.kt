/*
 * Runs the sign-in view model's setup of session settings and detaches its login callback on
 * request. On creation, a coroutine on viewModelScope empties settingsProvider and then copies
 * each loaded org property into it, so the store ends up holding only the freshly loaded values.
 * If the settings or their org properties are null, nothing is copied and the store stays empty.
 * unregisterCallback does all of its work inside runCatching, so any exception, including the one
 * thrown when no callback manager is found, is swallowed and never reaches the caller.
 */
package app.auth.signin

import G6.j_2

import Q6.T_2

import account.SessionManager

import androidx.lifecycle.I_2
import androidx.lifecycle.viewModelScope

import app.agreement.AgreementTextBuilder
import app.agreement.AnalyticsEvent
import app.agreement.AnalyticsParam
import app.agreement.AnalyticsTracker
import app.agreement.Routes

import app.calendar2.ApiException

import auth.AuthProvider

import authresult.Credentials

import com.google.android.gms.internal.cast.G_2

import config.ConfigProvider
import config.FacebookConfig
import config.GoogleConfig
import config.MicrosoftConfig

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import auth.LoginLauncher

import n6.F_2

import effect.Effect
import effect.EffectSender

import navigation.NavigationHelper

import app.common.Logger

import session.SessionSettings
import session.SessionStore

import usecase.LoadEventsUseCase

import base.BaseViewModel
import base.ErrorMessage

import resources.ResourceStrings

import authapi.AuthService

internal class SignInViewModel(
    private val authRepository: AuthService,
    private val stringProvider: ResourceStrings,
    private val accountProvider: SessionStore,
    private val sessionManager: SessionManager,
    private val eventChannel: EffectSender,
    private val analytics: AnalyticsTracker,
    private val loginManager: LoginLauncher,
    private val remoteConfig: ConfigProvider,
    private val eventFactory: Routes,
    private val navigationHelper: NavigationHelper,
    private val settingsProvider: SessionSettings,
    private val appSettings: LoadEventsUseCase,
    agreementTextBuilder: AgreementTextBuilder,
    appConfig: ConfigProvider,
    val accountName: String,
    val redirectUri: String,
    authCode: String,
    ssoUrl: String
) : BaseViewModel(stringProvider) {

    private val logger = Logger("SignInViewModel")

    init {
        // The coroutine is tied to viewModelScope, so it is cancelled if the view model is cleared
        // before the settings finish loading.
        viewModelScope.launch {
            // Clearing must come before the copy; reversing the order would wipe the properties
            // just loaded.
            settingsProvider.clear()
            appSettings.settings()
                ?.settings?.orgProperties?.forEach(settingsProvider::set)
        }
    }

    override fun unregisterCallback() {
        // The Result of runCatching is discarded, so a failure at any step silently skips the
        // steps after it.
        runCatching {
            T_2.e.a()
            // A null callback manager throws F_2, which the surrounding runCatching catches, so
            // the removal below is skipped.
            val callbackManager = loginManager.socialLogin.callbackManager
                ?: throw F_2("Unexpected CallbackManager, please use the provided Factory.")
            callbackManager.a.remove(j_2.Login.a())
        }
    }
}
