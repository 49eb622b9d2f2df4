/*
 * Puts each stored-download list from pages into the state and ends loading; collection lasts
 * until the coroutine is cancelled.
 */
package app.download

import kotlinx.coroutines.flow.update

suspend fun PagesFlowCollector(viewModel: app.download.DownloadViewModel) {
    viewModel.pages.collect { list ->
        viewModel.stateFlowMutable.update { current ->
            current.copy(
                pages = list,
                isLoading = false
            )
        }
    }
}
