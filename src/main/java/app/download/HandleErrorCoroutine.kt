/*
 * Suspending wrapper that passes a possibly null throwable to the view model's handleError.
 */
package app.download

internal suspend fun HandleErrorCoroutine(model: DownloadViewModel, throwable: Throwable?) {
    model.handleError(throwable)
}
