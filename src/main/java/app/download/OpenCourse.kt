/*
 * Immutable DownloadAction holding a course id; equality and hashing use only that id.
 */
package app.download

data class OpenCourse(val courseId: String) : DownloadAction
