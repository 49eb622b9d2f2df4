package org.openedx.app.di

import app.agreement.AgreementTextBuilder
import app.agreement.AnalyticsTracker
import app.auth.signin.SignInViewModel
import app.network.NetworkMonitor
import app.prefs2.EventSource
import authapi.AuthService
import effect.EffectSender
import org.koin.core.module.dsl.viewModel
import resources.ResourceStrings
import app.video.ApiClientFactory
import auth.token.TokenRepository
import config.ConfigProvider
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.bind
import org.koin.dsl.module
import org.openedx.app.AppRouter
import session.SessionStore
import signup.SignUpViewModel
import storage.Storage
import androidx.room.Room
import org.openedx.app.room.AppDatabase
import app.forgotpassword.ProgressViewModel
import auth.GoogleAuthHelper
import auth.LoginLauncher
import config.FacebookConfig
import config.MicrosoftConfig

/** The app's Koin module: everything the screens resolve is created here. */
val appModule = module {
    single { ConfigProvider(androidContext()) }
    single { EventSource(androidContext()) } bind Storage::class
    single { SessionStore(get()) }
    single { ApiClientFactory(lazy { get<ConfigProvider>() }, get()) }
    single { get<ApiClientFactory>().create() }
    single { TokenRepository(get(), get(), get()) }
    single { AppRouter() }
    single { app.course.CourseNotifier() }
    single { ResourceStrings(androidContext()) }
    single { AnalyticsTracker() }
    single { NetworkMonitor(androidContext()) }
    single { AuthService(get(), get()) }
    factory { EffectSender() }
    factory { AgreementTextBuilder(get(), get()) }
    single {
        val config = get<ConfigProvider>()
        LoginLauncher(config.getConfig(FacebookConfig::class.java, "FACEBOOK"), GoogleAuthHelper(), config.getConfig(MicrosoftConfig::class.java, "MICROSOFT"))
    }
    viewModel { params ->
        SignInViewModel(
            get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(),
            params.get(0), params.get(1), params.get(2), params.get(3)
        )
    }
    viewModel { (courseId: String, infoType: String) ->
        SignUpViewModel(get(), get(), get(), get(), get(), get(), get(), get(), courseId, infoType)
    }
    // Room database and its DAOs
    single { Room.databaseBuilder(androidContext(), AppDatabase.NAME) { AppDatabase() }.build() }
    single { get<AppDatabase>().courseDao() }
    single { get<AppDatabase>().discoveryDao() }
    single { get<AppDatabase>().xBlockProgressDao() }

    // Forgot password
    viewModel { ProgressViewModel(get(), get()) }

    // Course catalog
    viewModel { app.di.CoursesViewModel(get(), get(), get()) }

    // The home's Learn tab
    viewModel { (openTab: String) -> app.catalog.TabsViewModel(openTab, get(), get(), get(), get()) }

    // The home's Profile tab
    viewModel { app.profile.ProfileViewModel(get(), get(), get()) }

    // Editing the profile: the account of argAccount, the photo upload
    single { attachment.AttachmentUploader(attachment.Dependencies(get(), get())) }
    viewModel { (account: app.profile.Account) -> app.profile.AccountPhotoViewModel(account, get(), get(), get(), get(), get()) }
}
