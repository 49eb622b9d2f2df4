/*
 * Loads one page of course dates into the calendar view model's UI state, flagging a refresh or a
 * plain load while it runs. On any exception it sets page to -1, calls fetchEvents and hands the
 * exception to handleError. The finally block clears both flags on every path.
 */
package account.viewmodel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

class UpdateStateLambda(
    private val viewModel: CalendarViewModel,
    private val enabled: Boolean,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val uiState = viewModel.uiState
        try {
            // With enabled true, isRefreshing is set and isLoading cleared; with false it is the
            // reverse.
            uiState.update { oldState ->
                oldState.copy(isLoading = !enabled, isRefreshing = enabled)
            }
            val result = viewModel.interactor.repository
                .getCourseDates(viewModel.page)
            viewModel.applyEventsPage(result, enabled)
        } catch (exception: Exception) {
            // page is reset before fetchEvents runs, so that call sees -1.
            viewModel.page = -1
            viewModel.fetchEvents()
            viewModel.handleError(exception)
        } finally {
            uiState.update {
                it.copy(
                    isLoading = false,
                    isRefreshing = false,
                )
            }
        }
    }
}
