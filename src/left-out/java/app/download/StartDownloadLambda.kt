/*
 * Sums the sizes of the key's DOWNLOADED entries and publishes the total with the model's title as
 * a dialog item, giving an ActionRunner over all of the key's entries.
 */
package app.download

import app.api.DownloadStatus

suspend fun StartDownloadLambda(
    viewModel: app.download.DownloadViewModel,
    key: String,
    fragment: androidx.fragment.app.j0_2
) {
    val storageList = viewModel.downloadApi.api.getDownloads(key)
    val downloadedList = storageList.filter { it.status == DownloadStatus.DOWNLOADED }
    val total = downloadedList.fold(0L) { acc, storage -> acc + storage.size }
    // An unknown key still publishes, with an empty title.
    val model = viewModel.findById(key)?.title ?: ""
    val data = app.settings.ui.DownloadDialogItem(model, total, f0.r_2.a())
    val downloader = viewModel.downloader
    val publish =
        app.tasks2.ActionRunner(14, storageList, viewModel)
    downloader.publishItem(data, fragment, publish)
}
