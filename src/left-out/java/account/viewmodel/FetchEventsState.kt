package account.viewmodel

import kotlinx.coroutines.flow.update

/**
 * Syncs the events while the state shows refreshing, then restarts loading from the first page.
 */
internal class FetchEventsState(val calendarViewModel: CalendarViewModel) {
    /**
     * isRefreshing is raised first and reset in finally, so it clears on success or failure.
     * Exceptions go to handleError instead of propagating.
     */
    suspend operator fun invoke() {
        try {
            calendarViewModel.uiState.update { it.copy(isRefreshing = true) }
            calendarViewModel.interactor.repository.api.syncEvents()
            // The running refresh job is cancelled before refresh(true) resets the page to 1.
            calendarViewModel.refreshJob?.cancel()
            calendarViewModel.refresh(true)
            calendarViewModel.notifier.notifyChanged()
        } catch (e: java.lang.Exception) {
            calendarViewModel.handleError(e)
        } finally {
            calendarViewModel.uiState.update { it.copy(isRefreshing = false) }
        }
    }
}
