/*
 * Carries out a download dialog answer. Type 0 launches runDownload for the key and stores its
 * job. Any other type logs DOWNLOAD_CANCELLED and sets the key to NOT_DOWNLOADED.
 */
package app.download

import androidx.lifecycle.viewModelScope
import downloadanalytics.DownloadAnalyticsEvent as AnalyticsEvent
import downloads.DownloadState as DownloadStatus
import kotlinx.coroutines.launch

class DownloadActionCallback(
    val viewModel: app.download.DownloadViewModel,
    val key: String,
    val type: Int
) : () -> Unit {
    override fun invoke() {
        if (type != 0) {
            val eventCancelled = AnalyticsEvent.DOWNLOAD_CANCELLED
            viewModel.trackEvent(eventCancelled)
            viewModel.updateStatus(
                this.key,
                DownloadStatus.NOT_DOWNLOADED
            )
            return
        }
        val viewModel = this.viewModel
        val job = viewModel.viewModelScope.launch {
            app.download.runDownload(viewModel, this@DownloadActionCallback.key)
        }
        // put replaces any job already held for the key without cancelling it; runDownload removes
        // the entry when it ends.
        viewModel.downloadJobs.put(this.key, job)
    }
}
