/*
 * Immutable DownloadAction carrying the id of the course it applies to.
 */
package app.download

data class RemoveDownloads(val courseId: String) : DownloadAction
