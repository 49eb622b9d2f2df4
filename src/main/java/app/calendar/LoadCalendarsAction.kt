/*
 * Reads the calendars on Dispatchers.IO, off the main thread, then publishes the resulting list to
 * the view model's calendars flow.
 */
package app.calendar

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadCalendarsAction(private val viewModel: CalendarViewModel) {

    suspend operator fun invoke() {
        val calendars = withContext(Dispatchers.IO) { QueryCalendarsAction(viewModel)() }
        viewModel.calendars.emit(calendars)
    }
}
