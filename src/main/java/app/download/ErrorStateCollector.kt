/*
 * Atomically clears the loading and error flags in the view model's mutable state flow.
 */
package app.download

import kotlinx.coroutines.flow.update

internal fun ErrorStateCollector(model: DownloadViewModel) {
    model.stateFlowMutable.update {
        it.copy(isLoading = false, error = false)
    }
}
