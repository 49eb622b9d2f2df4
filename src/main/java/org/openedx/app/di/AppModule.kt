package org.openedx.app.di

import org.koin.dsl.module

/** The app's Koin module: everything the screens resolve is created here. */
val appModule = module {
}
