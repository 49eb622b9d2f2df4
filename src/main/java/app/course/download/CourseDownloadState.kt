package app.course.download

import app.course.content.CourseItem
import downloads.DownloadState

/** A download of [item] of the course [courseId] and its [status]. */
data class CourseDownloadState(val courseId: String, val status: DownloadState, val item: CourseItem)

/** What an item's file holds. */
enum class MediaKind { VIDEO, AUDIO }
