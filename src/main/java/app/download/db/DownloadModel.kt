package app.download.db

import androidx.room.Entity
import androidx.room.PrimaryKey
import downloads.DownloadState

@Entity(tableName = "download_model")
data class DownloadModel(
    @PrimaryKey val id: String,
    val title: String,
    val courseId: String,
    val size: Long,
    val path: String,
    val url: String,
    val type: String,
    val downloadedState: String,
    val lastModified: String?,
) {
    /** The download in its domain form, as the course's screens show it. */
    fun toDomain() = DownloadedItem(id, courseId, title, size, path, DownloadState.valueOf(downloadedState))

    /** The same, as `ContentRepository.getLocalUsers` names it. */
    fun mapToModel() = toDomain()
}

/** A stored download: a course's or one of its blocks' file. */
data class DownloadedItem(val id: String, val courseId: String, val title: String, val size: Long, val path: String, val state: DownloadState) {
    /** [size] as the downloads screen's status card names it. */
    val sizeBytes: Long get() = size
}
