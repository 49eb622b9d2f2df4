/*
 * Deletes the events of every calendar ID held in the prefs store, then clears the prefs, removes
 * a local calendar, wipes the settings store and sends a SyncRequest. The state moves from
 * DELETING to DELETED, which the event dialog watches.
 */
package app.calendar

import app.model.CalendarType
import app.prefs2.ClearSettingsLambda
import app.sync.SyncRequest
import androidx.datastore.preferences.core.edit

internal class DeleteEventsCoroutine(
    private val eventsViewModel: StatefulViewModel,
) {
    suspend fun run() {
        val calendarManager = eventsViewModel.useCase
        val prefs = eventsViewModel.prefs
        val eventState = eventsViewModel.mutableState
        val firebaseAnalytics = eventsViewModel.analytics
        eventState.value = DeleteState.DELETING
        val calendarIds = eventsViewModel.prefs.store.getAll().map { it.calendarId }
        calendarManager.deleteEvents(ArrayList(calendarIds))
        // DELETED is set before the cleanup steps below, so the dialog can dismiss while prefs,
        // the local calendar and settings are still being cleared.
        eventState.value = DeleteState.DELETED
        prefs.clear()
        val calendarType: Long = firebaseAnalytics.calendarId
        // A local calendar is removed together with its events
        if (firebaseAnalytics.calendarType == CalendarType.LOCAL) {
            calendarManager.deleteLocalCalendar(calendarType)
        }
        firebaseAnalytics.getSettingsStore().edit { ClearSettingsLambda()(it) }
        eventsViewModel.sourceRepo.send(SyncRequest)
    }
}
