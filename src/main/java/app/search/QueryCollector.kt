/*
 * Handles each debounced query by resetting paging and clearing items. A non-empty query loads
 * page one, and an empty query cancels the search and publishes an empty result.
 */
package app.search

import kotlinx.coroutines.flow.FlowCollector

class QueryCollector(private val viewModel: SearchViewModel): FlowCollector<String>{
    override suspend fun emit(value: String) {
        viewModel.nextPage = 1
        val state = viewModel.results
        viewModel.items.clear()
        if (value.length > 0){
            viewModel.apply {
                currentQuery = value
                state.value = ViewState.LoadingState.instance
                // nextPage was just set to 1, so the cast holds and loading starts at page one.
                loadPage(nextPage as Int, currentQuery!!)
            }
        }else{
            viewModel.apply {
                searchJob?.cancel()
                currentQuery = null
                state.value = SearchState(0, listOf())
                loading.value = false
            }

        }
    }
}
