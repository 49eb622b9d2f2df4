/*
 * Fetches the user's items into enrollmentsStatus and sends any exception to handleError. The
 * finally block always clears isLoading, so loading ends even after a failure.
 */
package app.calendar

import kotlinx.coroutines.flow.update
import pd.RemoteItem

internal suspend fun loadCalendar(viewModel: CoursesToSyncViewModel) {
    try {
        @Suppress("UNCHECKED_CAST")
        val calendar = viewModel.repository.fetchUserItems() as List<RemoteItem>
        viewModel.uiState.update { uiData: CoursesToSyncUIState -> uiData.copy(enrollmentsStatus = calendar) }
    } catch (exceptionNotified: Exception) {
        viewModel.handleError(exceptionNotified)
    } finally {
        viewModel.uiState.update { uiData: CoursesToSyncUIState ->
            uiData.copy(isLoading = false)
        }
    }
}
