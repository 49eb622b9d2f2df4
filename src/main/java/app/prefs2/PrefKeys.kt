package app.prefs2

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.stringSetPreferencesKey

/** The keys of the app's preferences store. */
object PrefKeys {
    @JvmField val accessToken = stringPreferencesKey("access_token")
    @JvmField val refreshToken = stringPreferencesKey("refresh_token")
    @JvmField val pushToken = stringPreferencesKey("push_token")
    @JvmField val expiresIn = longPreferencesKey("expires_in")
    @JvmField val user = stringPreferencesKey("user")
    @JvmField val account = stringPreferencesKey("account")
    @JvmField val calendarId = longPreferencesKey("calendar_id")
    @JvmField val calendarType = stringPreferencesKey("calendar_type")
    @JvmField val calendarUser = stringPreferencesKey("calendar_user")
    @JvmField val isCalendarSyncEnabled = booleanPreferencesKey("calendar_sync_enabled")
    @JvmField val hideInactiveCourses = booleanPreferencesKey("hide_inactive_courses")
    @JvmField val videoSettingsWifiDownloadOnly = booleanPreferencesKey("video_wifi_download_only")
    @JvmField val videoSettingsStreamingQuality = stringPreferencesKey("video_streaming_quality")
    @JvmField val videoSettingsDownloadQuality = stringPreferencesKey("video_download_quality")
    @JvmField val lastWhatsNewVersion = stringPreferencesKey("last_whats_new_version")
    /** The ids of the courses whose dates the calendar sync leaves out (Courses to sync). */
    @JvmField val coursesNotSynced = stringSetPreferencesKey("courses_not_synced")
    /** The app's version when the rating dialog was last answered, and whether it was rated well. */
    @JvmField val lastReviewVersion = stringPreferencesKey("last_review_version")
    @JvmField val appWasPositiveRated = booleanPreferencesKey("app_was_positive_rated")
}
