/*
 * Creates a local calendar with the given title and color, replaces any stored local calendar, and
 * records the new one in settings. Without a connection it passes an UnknownHostException to
 * handleError and stops. On success it stores the id, the account email and the type. It then
 * starts a sync without waiting for it and signals refreshEvents. An id of -1 shows a generic
 * error instead.
 */
package app.calendar

import androidx.lifecycle.viewModelScope
import app.model.CalendarType
import app.prefs2.PrefKeys
import java.net.UnknownHostException
import kotlinx.coroutines.launch
import org.openedx.app.R

class CreateCalendarAction(
    private val viewModel: CalendarViewModel,
    private val calendarTitle: String,
    private val colorSource: ColorSource
) {

    suspend operator fun invoke() {
        val calendarManager = viewModel.calendarManager
        val settings = viewModel.settings

        if (!viewModel.networkMonitor.isConnected()) {
            viewModel.handleError(UnknownHostException())
            return
        }

        viewModel.interactionGate.load()
        val calendarType = CalendarType.LOCAL
        // Only a previously created local calendar is replaced by the new one.
        val existing = if (settings.calendarType == calendarType) settings.calendarId else -1L
        val color = colorSource.calendarColor()

        // Deletion comes before creation, so a stored LOCAL id of 12 is removed before the new id
        // is written.
        if (existing != -1L) {
            calendarManager.deleteCalendar(existing)
        }

        val id = calendarManager.createGoogleOrLocal(calendarType, calendarTitle, color)
        if (id != -1L) {
            settings.put(PrefKeys.calendarId, id)
            settings.put(PrefKeys.calendarUser, calendarManager.getAccountEmail())
            settings.put(PrefKeys.calendarType, calendarType.name)
            // The sync is launched separately, so refreshEvents is emitted without waiting for the
            // sync to finish.
            viewModel.viewModelScope.launch { viewModel.syncCoroutine() }
            viewModel.refreshEvents.emit(true)
        } else {
            viewModel.showError(null, R.string.error_unknown)
        }
    }
}
