package app.prefs2

import app.settings.ui2.PreferencesEditor

/**
 * Removes calendar and course-list settings only; tokens and user data stay.
 */
class ClearSettingsLambda : suspend (PreferencesEditor) -> Unit {
    override suspend fun invoke(datastore: PreferencesEditor) {
        datastore.remove(PrefKeys.calendarId)
        datastore.remove(PrefKeys.calendarType)
        datastore.remove(PrefKeys.isCalendarSyncEnabled)
        datastore.remove(PrefKeys.hideInactiveCourses)
    }
}
