package app.calendar

import app.model.PerformFlingContinuation

/** What the calendar row of [StatusSection] shows: no calendar chosen, or the chosen one. */
sealed interface StatusState {
    data object Idle : StatusState

    data class Ok(val item: PerformFlingContinuation) : StatusState
}
