package org.openedx.app

import android.app.Activity
import app.prefs2.EventSource
import app.prefs2.PrefKeys
import org.koin.java.KoinJavaComponent.get

/** Records this version's what's new as seen, so that the home opens at once after sign-in. */
fun markWhatsNewSeen(activity: Activity) =
    get<EventSource>(EventSource::class.java).putString(PrefKeys.lastWhatsNewVersion, activity.getString(R.string.whats_new_version))
