/*
 * Logs a SyncEvent through the view model's eventLogger.
 */
package app.calendar

import app.events.SyncEvent

suspend fun CalendarViewModel.syncCoroutine() {
    eventLogger.log(SyncEvent)
}
