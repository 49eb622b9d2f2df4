package app.download.db

import androidx.room.Entity
import androidx.room.PrimaryKey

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
)
