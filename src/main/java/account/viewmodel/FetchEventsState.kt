/*
 * Coroutine body that resets relative course deadlines through the API, then restarts the view
 * model's load from page 1 and emits CourseRetry. Errors go to handleError.
 */
package account.viewmodel

import app.course.CourseRetry
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

/**
 * Syncs the events while the state shows refreshing, then restarts loading from the first page.
 */
class FetchEventsState(val calendarViewModel: CalendarViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        try {
            calendarViewModel.uiState.update { it.copy(isRefreshing = true) }
            calendarViewModel.interactor.repository.api.resetAllRelativeCourseDeadlines()
            // Cancels the old job before refresh(true) replaces it in refreshJob.
            calendarViewModel.refreshJob?.cancel()
            calendarViewModel.refresh(true)
            calendarViewModel.notifier.emit(CourseRetry())
        } catch (e: java.lang.Exception) {
            calendarViewModel.handleError(e)
        } finally {
            // Runs even after an error, so isRefreshing never stays set.
            calendarViewModel.uiState.update { it.copy(isRefreshing = false) }
        }
    }
}
