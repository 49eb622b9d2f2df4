package pd

import com.google.gson.annotations.SerializedName

/** A course of the downloads list: its download's size and path. */
data class DownloadCourse(
    @SerializedName("course_id") val courseId: String,
    @SerializedName("course_name") val courseName: String,
    @SerializedName("course_image") val courseImage: String?,
    @SerializedName("total_size") val totalSize: Long,
    @SerializedName("download_url") val downloadUrl: String,
) {
    /** [totalSize] as the downloads screen's summary names it. */
    val totalBytes: Long get() = totalSize
}
