/*
 * Cancels the course's running download job if there is one, then deletes each stored item whose
 * state is removable.
 */
package app.download

internal suspend fun ClearDownloadsCoroutine(model: DownloadViewModel, courseId: String) {
    model.downloadJobs[courseId]?.cancel()
    model.downloadApi.repository.items(courseId)
        .filter { download -> download.state.isRemovable() }
        .forEach { removable -> model.deleteDownload(removable.id) }
}
