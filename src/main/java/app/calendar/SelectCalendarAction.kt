/*
 * Makes an existing account calendar the current one after checking for a connection and that the
 * calendar still exists. Each failed check shows its own error message and stops. It then deletes
 * a stored local calendar unless it has the same id. Next it saves the id, the account email and
 * the GOOGLE type, requests a sync and emits refreshEvents.
 */
package app.calendar

import base.ErrorMessage
import app.model.CalendarType
import app.prefs2.PrefKeys
import app.sync.SyncRequest
import org.openedx.app.R

class SelectCalendarAction(
    private val viewModel: CalendarViewModel,
    private val calendarId: Long
) {

    suspend operator fun invoke() {
        val resourceStrings = viewModel.resourceStrings
        val calendarManager = viewModel.calendarManager
        val settings = viewModel.settings

        if (!viewModel.networkMonitor.isConnected()) {
            viewModel.showError(ErrorMessage(resourceStrings.getString(R.string.error_no_internet)))
            return
        }

        if (!calendarManager.calendarExists(calendarId)) {
            viewModel.showError(ErrorMessage(resourceStrings.getString(R.string.error_calendar_google_deleted)))
            return
        }

        viewModel.interactionGate.load()
        // A previously used local calendar is removed when switching to another calendar.
        if (settings.calendarId != -1L && settings.calendarId != calendarId && settings.calendarType == CalendarType.LOCAL) {
            calendarManager.deleteCalendar(settings.calendarId)
        }

        settings.put(PrefKeys.calendarId, calendarId)
        settings.put(PrefKeys.calendarUser, calendarManager.getAccountEmail())
        settings.put(PrefKeys.calendarType, CalendarType.GOOGLE.name)
        viewModel.eventLogger.sync(SyncRequest)
        viewModel.refreshEvents.emit(true)
    }
}
