package org.openedx.app.di

import app.prefs2.EventSource
import app.video.ApiClientFactory
import auth.token.TokenRepository
import config.ConfigProvider
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.bind
import org.koin.dsl.module
import org.openedx.app.AppRouter
import session.SessionStore
import app.agreement.AgreementTextBuilder
import app.agreement.AnalyticsTracker
import authapi.AuthService
import effect.EffectSender
import org.koin.core.module.dsl.viewModel
import resources.ResourceStrings
import signup.SignUpViewModel
import storage.Storage

/** The app's Koin module: everything the screens resolve is created here. */
val appModule = module {
    single { ConfigProvider(androidContext()) }
    single { EventSource(androidContext()) } bind Storage::class
    single { SessionStore(get()) }
    single { ApiClientFactory(lazy { get<ConfigProvider>() }, get()) }
    single { get<ApiClientFactory>().create() }
    single { TokenRepository(get(), get(), get()) }
    single { AppRouter() }
    single { ResourceStrings(androidContext()) }
    single { AuthService(get(), get()) }
    single { AnalyticsTracker() }
    single { EffectSender() }
    single { AgreementTextBuilder(get(), get()) }
    viewModel { (courseId: String, infoType: String) ->
        SignUpViewModel(get(), get(), get(), get(), get(), get(), get(), get(), courseId, infoType)
    }
}
