package app.calendar

import app.model.PerformFlingContinuation

/**
 * Runs on the caller's dispatcher; LoadCalendarsAction moves it to IO.
 */
class QueryCalendarsAction(private val viewModel: CalendarViewModel) {

    // Falls back to an empty list when the calendars can't be read.
    suspend operator fun invoke(): List<PerformFlingContinuation> {
        return viewModel.calendarManager.getGoogleCalendars()?.also { return it } ?: return emptyList()
    }
}
