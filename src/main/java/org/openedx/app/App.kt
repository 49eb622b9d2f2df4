package org.openedx.app

import android.app.Application
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.openedx.app.di.appModule

/** The app's Application: starts Koin with the app's module. */
class App : Application(), androidx.work.Configuration.Provider {
    /** WorkManager starts on demand with this configuration (no library manifest is merged). */
    override val workManagerConfiguration get() = androidx.work.Configuration.Builder().build()

    override fun onCreate() {
        super.onCreate()
        startKoin {
            androidContext(this@App)
            modules(appModule)
        }
    }
}
