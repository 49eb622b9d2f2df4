/*
 * DataStore edit block that removes the calendar id, calendar type, calendar sync flag and
 * inactive-course filter, leaving all other keys untouched.
 */
package app.prefs2

import androidx.datastore.preferences.core.MutablePreferences

class ClearSettingsLambda : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(datastore: MutablePreferences) {
        datastore.remove(PrefKeys.calendarId)
        datastore.remove(PrefKeys.calendarType)
        datastore.remove(PrefKeys.isCalendarSyncEnabled)
        datastore.remove(PrefKeys.hideInactiveCourses)
    }
}
