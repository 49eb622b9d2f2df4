/*
 * Immutable DownloadAction carrying a course id; data-class equality compares only that id.
 */
package app.download

data class CancelDownloading(val courseId: String) : DownloadAction
