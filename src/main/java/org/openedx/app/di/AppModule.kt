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
import storage.Storage
import app.forgotpassword.ProgressViewModel
import org.koin.core.module.dsl.viewModel
import resources.ResourceStrings

/** The app's Koin module: everything the screens resolve is created here. */
val appModule = module {
    single { ConfigProvider(androidContext()) }
    single { EventSource(androidContext()) } bind Storage::class
    single { SessionStore(get()) }
    single { ApiClientFactory(lazy { get<ConfigProvider>() }, get()) }
    single { get<ApiClientFactory>().create() }
    single { TokenRepository(get(), get(), get()) }
    single { AppRouter() }

    // Forgot password
    single { ResourceStrings(androidContext()) }
    viewModel { ProgressViewModel(get(), get()) }
}
