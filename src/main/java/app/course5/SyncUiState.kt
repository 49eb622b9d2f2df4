package app.course5

import app.course.content.CourseItem

/**
 * The offline tab's state (also named `TrackUiState`): [hasDetails] once the course's items are in, [actionVisible]
 * while one is not downloaded, the items, [isDownloading] while a download runs, the total size of the items, the
 * size of the downloaded ones and their share.
 */
data class SyncUiState(
    val hasDetails: Boolean,
    val actionVisible: Boolean,
    val tracks: List<CourseItem>,
    val isDownloading: Boolean,
    val totalBytes: Long,
    val usedBytes: Long,
    val progress: Float,
)

/** The offline tab's button styles. */
enum class SheetButtonStyle { Secondary }
