package app.network

import app.prefs2.EventSource
import app.prefs2.PrefKeys

/** The session's video profile: [Profile.courseRef] is the download quality that the video settings keep. */
class NetworkSession(private val preferences: EventSource) {
    fun profile() = Profile(preferences.getString(PrefKeys.videoSettingsDownloadQuality))

    class Profile(val courseRef: String)
}
