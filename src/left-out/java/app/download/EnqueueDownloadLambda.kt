/*
 * Opens the download flow for one model: it finds the model by key, lowers its size by the bytes
 * already downloaded, and hands that copy to EmitUiStateLambda with confirm, cancel, error and
 * delete callbacks. It returns at once when no model has the key.
 */
package app.download

import app.api.DownloadStatus
import app.model.DownloadModel
import kotlinx.coroutines.launch

suspend fun EnqueueDownloadLambda(
    viewModel: app.download.DownloadViewModel,
    key: String,
    fragment: androidx.fragment.app.j0_2
) {
    val downloadModel = viewModel.findById(key) ?: return
    val storageList = viewModel.downloadApi.api.getDownloads(key)
    val downloadedList = storageList.filter { it.status == DownloadStatus.DOWNLOADED }
    // Only DOWNLOADED entries count: a model of size 500 with a downloaded entry of 200 and a
    // pending one of 100 is shown with size 300.
    val downloadedBytes = downloadedList.fold(0L) { acc, storage -> acc + storage.size }
    val downloader = viewModel.downloader

    // Same model, but with the size reduced by what is already on the device
    val uiState = DownloadModel(
        size = downloadModel.size - downloadedBytes,
        id = downloadModel.id,
        title = downloadModel.title,
        subtitle = downloadModel.subtitle
    )
    val onConfirm = app.download.DownloadActionCallback(
        viewModel,
        key,
        0
    )
    val onCancel = app.download.DownloadActionCallback(
        viewModel,
        key,
        1
    )
    val onError = app.dispatch3.ErrorHandlerSupplier(19, viewModel)
    val deleteTask = viewModel::removeDownloadModels
    downloader.scope.launch {
        app.settings.ui.EmitUiStateLambda(
            uiState,
            downloader,
            fragment,
            onConfirm,
            onCancel,
            onError,
            deleteTask
        )
    }
}
