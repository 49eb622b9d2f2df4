package app.catalog

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import app.progress.db.CourseMedia

/** A row of course_discovery_table: a course of the catalog. */
@Entity(tableName = "course_discovery_table")
data class PageItem(
    @PrimaryKey val id: String,
    val blocksUrl: String,
    val courseId: String,
    val effort: String,
    val enrollmentStart: String,
    val enrollmentEnd: String,
    val hidden: Boolean,
    val invitationOnly: Boolean,
    @Embedded val media: CourseMedia,
    val mobileAvailable: Boolean,
    val name: String,
    val number: String,
    val org: String,
    val pacing: String,
    val shortDescription: String,
    val start: String,
    val end: String,
    val startDisplay: String,
    val startType: String,
    val overview: String,
    val isEnrolled: Boolean,
) {
    /** The course as the screens take it: the list call's item is already the row. */
    fun mapToDomain() = this

    companion object {
        /** The row that stores the list call's [item] (PagedRepository). */
        fun createFrom(item: PageItem) = item
    }
}
