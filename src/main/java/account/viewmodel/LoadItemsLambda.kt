package account.viewmodel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

class LoadItemsLambda(
    private val viewModel: CalendarViewModel,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Every event comes back in one call and is regrouped by date; canLoadMore is set to false
        // since nothing remains to load.
        val allEvents = viewModel.interactor.repository.getEvents()
        val uiState = viewModel.uiState
        uiState.update { oldState ->
            oldState.copy(
                canLoadMore = false,
                dates = viewModel.groupByDate(allEvents),
            )
        }
    }
}
