/*
 * Puts each emitted course list into the state, resets pages to null until pages sends the
 * downloads for it, and ends loading.
 */
package app.download

import kotlinx.coroutines.flow.update

suspend fun ModelsFlowCollector(viewModel: app.download.DownloadViewModel) {
    viewModel.models.collect { list ->
        viewModel.stateFlowMutable.update { current ->
            current.copy(
                models = list,
                pages = null,
                isLoading = false
            )
        }
    }
}
