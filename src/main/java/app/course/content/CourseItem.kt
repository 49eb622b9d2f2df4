package app.course.content

import app.course.download.MediaKind
import app.course.model.Block
import app.download.DownloadKind
import pd.EncodedVideo

/**
 * A downloadable block of a course (a video), as the offline tab lists it (also named `app.track.TrackFormat` and
 * `app.download.CourseRef`): [detail] is its encoding in the download quality, [downloadKind] SEQUENTIAL while it
 * waits in the download sequence.
 */
data class CourseItem(
    val block: Block,
    val type: DownloadKind,
    val detail: EncodedVideo?,
    val isDownloaded: Boolean = false,
    val downloadKind: app.downloads.DownloadKind? = null,
) {
    val title: String get() = block.displayName
    val size: Long get() = detail?.size ?: 0L

    /** The video block whose encodings the sizes come from. */
    val info: Block? get() = block.takeIf { it.data != null }

    fun mediaKind(): MediaKind? = if (type == DownloadKind.VIDEO) MediaKind.VIDEO else null
}

/** A course's downloadable items, in the course's order. */
class CourseItems(val items: List<CourseItem>)
