/*
 * Declares the Koin container: singletons for configuration, preferences, session, the HTTP
 * client, the Room database and its DAOs, repositories and Retrofit services, plus the view-model
 * definitions that screens resolve, several of which take route values as parameters. Resolution
 * is by type through get(), so each constructor's arguments must match registered types, and
 * ConfigProvider is read by many definitions for hosts and feature sections. Parameterised view
 * models take their values in declaration order, so callers must pass them in that same order.
 */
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
    // Koin builds a single only on its first get, so the order of declarations here does not
    // constrain which definitions depend on which.
    single { ConfigProvider(androidContext()) }
    // bind adds Storage as a second type for the same instance, so get<Storage>() and
    // get<EventSource>() return one object.
    single { EventSource(androidContext()) } bind Storage::class
    single { SessionStore(get()) }
    // The lazy wrapper defers looking up ConfigProvider until ApiClientFactory reads it.
    single { ApiClientFactory(lazy { get<ConfigProvider>() }, get()) }
    // Registers the result of create() as a singleton under its own return type, built once from
    // the factory above.
    single { get<ApiClientFactory>().create() }
    single { TokenRepository(get(), get(), get()) }
    single { AppRouter() }
    single { app.course.CourseNotifier() }
    single { app.events.EventBus() }
    single { ResourceStrings(androidContext()) }
    single { AnalyticsTracker() }
    single { NetworkMonitor(androidContext()) }
    single { AuthService(get(), get()) }
    // A factory rather than a single: each get() builds a new EffectSender, so no two consumers
    // share one.
    factory { EffectSender() }
    factory { AgreementTextBuilder(get(), get()) }
    single {
        val config = get<ConfigProvider>()
        // Reads the FACEBOOK and MICROSOFT config sections once, when the launcher is first
        // resolved.
        LoginLauncher(config.getConfig(FacebookConfig::class.java, "FACEBOOK"), GoogleAuthHelper(), config.getConfig(MicrosoftConfig::class.java, "MICROSOFT"))
    }
    // Four values are read by position from the caller's parameters, and fewer than four makes
    // resolution fail.
    viewModel { params ->
        SignInViewModel(
            get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(),
            params.get(0), params.get(1), params.get(2), params.get(3)
        )
    }
    // Destructuring takes courseId and then infoType by position, both as non-null String.
    viewModel { (courseId: String, infoType: String) ->
        SignUpViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get(), courseId, infoType)
    }
    // Room database and its DAOs
    single { Room.databaseBuilder(androidContext(), AppDatabase.NAME) { AppDatabase() }.build() }
    // Each DAO getter returns a lazily cached instance of the one AppDatabase, so these singletons
    // and any direct call to courseDao() give the same object.
    single { get<AppDatabase>().courseDao() }
    single { get<AppDatabase>().discoveryDao() }
    single { get<AppDatabase>().xBlockProgressDao() }

    // Forgot password
    viewModel { ProgressViewModel(get(), get()) }

    // Course catalog
    viewModel { app.di.CoursesViewModel(get(), get(), get(), get(), get()) }

    // The home's Learn tab
    viewModel { (openTab: String) -> app.catalog.TabsViewModel(openTab, get(), get(), get(), get()) }

    // The home's Profile tab
    viewModel { app.profile.ProfileViewModel(get(), get(), get()) }
    // My courses and all my courses
    single {
        // Course API: base URL from API_HOST_URL, the shared HTTP client of ApiClientFactory and
        // Gson parsing; the notification-token and discussion services below are built the same
        // way.
        retrofit2.Retrofit.Builder().baseUrl(get<ConfigProvider>().getString("API_HOST_URL"))
            .client(get<ApiClientFactory>().httpClient())
            .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
            .build().create(app.course.api.CourseApi::class.java)
    }
    // Takes courseDao from the database directly, and it is the same object as the registered DAO
    // singleton.
    viewModel { mycourses.DashboardViewModel(get(), get<AppDatabase>().courseDao(), get(), get(), get(), get()) }
    viewModel { mycourses.EnrolledCoursesViewModel(get(), get(), get(), get(), get(), get()) }

    // Course details
    single { app.course.ui2.CourseRepository(get()) }
    // courseId comes from the caller, and the other five arguments are resolved by type.
    viewModel { (courseId: String) -> app.course.ui2.CourseViewModel(courseId, get(), get(), get(), get(), get()) }

    // Course and program info pages
    single { courseinfo.AppInfo(androidContext()) }
    // Distinct from app.courseinfo.CourseInfoViewModel; Koin keys definitions by class, so both
    // coexist.
    viewModel { (pathId: String, infoType: String) ->
        courseinfo.CourseInfoViewModel(pathId, infoType, get(), get(), get(), get(), get(), get(), get(), get(), get())
    }

    // What's new
    viewModel { params ->
        app.courseinfo.CourseInfoViewModel(
            params.values[0] as String?, params.values[1] as String?,
            app.courseinfo.CourseInfoViewModel.whatsNew(androidContext()), get(), get(), get()
        )
    }

    // Program page
    viewModel { (pathId: String) -> program.ProgramViewModel(pathId, get(), get(), get(), get()) }
    // The course container
    single { storage.UserDao(get<AppDatabase>()) }
    single { user.repository.ContentRepository(get(), get(), get(), get()) }
    single { container.BlurHelper(androidContext()) }
    viewModel { (courseId: String, title: String) -> container.CourseContainerViewModel(courseId, title, get(), get()) }

    // Course search
    single { app.paging.source.PageLocalSource(get()) }
    // The explicit type argument resolves to the DiscoveryRepository returned by the database's
    // discoveryDao().
    single { app.paging.PagedRepository(get(), get<app.discovery.repo.DiscoveryRepository>(), get()) }
    viewModel { app.courses.CourseSearchViewModel(get(), get()) }

    // The learner's course grid
    single { app.courses.ui.CoursesRepository(get(), get(), get()) }
    single { app.courses.ui.CoursesModel(get()) }
    viewModel { app.courses.ui.CoursesViewModel(get(), get(), get(), get()) }

    // The home's push notifications
    single {
        retrofit2.Retrofit.Builder().baseUrl(get<ConfigProvider>().getString("API_HOST_URL"))
            .client(get<ApiClientFactory>().httpClient())
            .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
            .build().create(app.notifications.api.NotificationTokenApi::class.java)
    }
    viewModel { app.notification.NotificationViewModel(get(), get()) }

    // The home's Dates tab
    single { interactor.CalendarRepository(get(), get()) }
    single { interactor.CalendarInteractor(get()) }
    viewModel { account.viewmodel.CalendarViewModel(get(), get(), get(), get(), get(), get(), get()) }

    // Editing the profile: the account of argAccount, the photo upload
    single { attachment.AttachmentUploader(attachment.Dependencies(get(), get(), get())) }
    // The account object is passed in as a parameter rather than resolved from the container.
    viewModel { (account: app.profile.Account) -> app.profile.AccountPhotoViewModel(account, get(), get(), get(), get(), get()) }
    // A course's handouts and announcements
    viewModel { (courseId: String, type: String) -> app.course3.HandoutsViewModel(courseId, type, get(), get()) }
    // The course's subsections and unit pager
    viewModel { (courseId: String, subsectionId: String, mode: String) -> section.SectionViewModel(courseId, subsectionId, mode, get(), get()) }
    viewModel { (courseId: String, unitId: String) -> courseunit.UnitContainerViewModel(courseId, unitId, get()) }
    viewModel { (courseId: String) -> unitprogress.ProgressViewModel(courseId, get(), get()) }
    // The home's Downloads tab
    single { work.Repository(androidContext()) }
    single { app.settings.ui.CourseDownloadManager(get()) }
    viewModel { app.download.DownloadViewModel(get(), get(), get(), get(), get(), get(), get(), androidContext(), get()) }
    // Calendar sync
    single { app.calendar2.CalendarManager(androidContext(), get()) }
    single { app.events.LoadEventsUseCase(get()) }
    single { app.sync.EventSyncer(get(), get(), get()) }
    viewModel { app.calendar.CalendarViewModel(get(), get(), get(), get(), get(), get()) }
    viewModel { app.calendar.StatefulViewModel(get(), get(), get(), get(), get()) }
    // The discussions of a course
    single {
        retrofit2.Retrofit.Builder().baseUrl(get<ConfigProvider>().getString("API_HOST_URL"))
            .client(get<ApiClientFactory>().httpClient())
            .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
            .build().create(repository.DiscussionApi::class.java)
    }
    single { repository.DiscussionRepository(get()) }
    single { store.CourseStore() }
    // Three positional values, courseId, topicId and threadType, are appended after the three
    // resolved dependencies.
    viewModel { (courseId: String, topicId: String, threadType: String) ->
        app.discussion.ui.ThreadsViewModel(get(), get(), get(), courseId, topicId, threadType)
    }
    // The thread state is passed in, so each CommentsViewModel works on the thread it was opened
    // for.
    viewModel { (thread: app.discussion.model.ThreadState) -> app.discussion.sync.CommentsViewModel(get(), get(), get(), thread) }
    viewModel { (courseId: String) -> app.discussion.ui.ScreenState(get(), get(), courseId) }
    viewModel { app.settings.ui.VideoSettingsViewModel(get()) }
    // The course's dates in the course container
    viewModel { (courseId: String) -> app.sync.CourseDatesViewModel(courseId, get(), get(), get()) }
    // Registered as a view model and parameterised by the comment it works on.
    viewModel { (comment: model.Comment) -> app.comments.SyncRepository(get(), get(), comment) }
    single { app.local.ClientHolder(get()) }
    single { app.remote.RemoteRepository(get(), get(), get()) }
    viewModel { app.calendar.CoursesToSyncViewModel(get(), get(), get()) }
    viewModel { app.ui.deleteaccount.DeleteAccountViewModel(get(), get(), get(), get()) }
    // The search of a course's discussions
    viewModel { (courseId: String) -> app.search.SearchViewModel(get(), get(), get(), courseId) }
    // The course's progress and grades pages
    single { app.course.EventChannel() }
    single { repository.CourseRepo(get(), get()) }
    // Two CourseViewModel classes from different packages, each keyed by courseId, are registered
    // here and on the next line.
    viewModel { (courseId: String) -> progress.CourseViewModel(courseId, get(), get(), get()) }
    viewModel { (courseId: String) -> app.course2.CourseViewModel(courseId, get(), get(), get(), get()) }
    // A course's videos: a subsection's from the outline
    viewModel { (courseId: String) ->
        app.video.SyncRepository(courseId, get(), get(), videoStore(courseId))
    }
    // The course's offline tab
    viewModel { (courseId: String, title: String) ->
        val store = videoStore(courseId)
        // One VideoStore is built per resolution and given both to CourseRepo and directly as
        // store, so both see the same instance; each NetworkSession is new, and the UTC system
        // clock is passed for time values.
        app.course5.CourseViewModel(courseId, title, app.course.CourseRepo(store), app.network.NetworkSession(get()), get(), get(),
            get(), get(), get(), store, get(), get(), java.time.Clock.systemUTC())
    }
}

/**
 * Builds a new VideoStore on every call, without caching, so the video SyncRepository and the
 * offline tab each get their own store for the same course. As a Scope extension it resolves its
 * arguments from the container that calls it.
 */
private fun org.koin.core.scope.Scope.videoStore(courseId: String) =
    app.video.VideoStore(courseId, androidContext(), get(), get(), get(), get(), app.network.NetworkSession(get()))
