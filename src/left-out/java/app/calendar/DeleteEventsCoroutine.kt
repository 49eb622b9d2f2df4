package app.calendar

import app.calendar2.CalendarType
import app.prefs2.ClearSettingsLambda
import app.sync.SyncRequest
import com.google.android.gms.internal.cast.G_2

internal class DeleteEventsCoroutine(
    private val eventsViewModel: EventsViewModel,
) {
    suspend fun run() {
        val calendarManager = eventsViewModel.useCase
        val prefs = eventsViewModel.prefs
        val eventState = eventsViewModel.mutableState
        val firebaseAnalytics = eventsViewModel.analytics
        // DELETING is published before any work so the dialog shows progress.
        eventState.value = DeleteState.DELETING
        // IDs are read before prefs is cleared further down.
        val calendarIds = eventsViewModel.prefs.store.getAll().map { it.calendarId }
        calendarManager.deleteEvents(calendarIds)
        // Set before the remaining cleanup, so the dialog may close while it still runs. If a step
        // throws, every later step is skipped.
        eventState.value = DeleteState.DELETED
        prefs.clear()
        val calendarType: Long = firebaseAnalytics.getCalendarId()
        // A local calendar is removed together with its events
        if (firebaseAnalytics.getCalendarType() == CalendarType.LOCAL) {
            calendarManager.deleteLocalCalendar(calendarType)
        }
        G_2.C(firebaseAnalytics.getSettingsStore(), ClearSettingsLambda(2, null))
        // The sync request is sent only after all cleanup above has finished.
        eventsViewModel.sourceRepo.send(SyncRequest)
    }
}
