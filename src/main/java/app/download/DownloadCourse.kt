/*
 * Immutable DownloadAction holding a course id; two instances with the same id are equal.
 */
package app.download

data class DownloadCourse(val courseId: String) : DownloadAction
