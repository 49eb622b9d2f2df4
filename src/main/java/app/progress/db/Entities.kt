/*
 * Room tables for course dates, video playback positions, calendar events, per-course calendar
 * sync state and offline block progress. Each class maps one table, and its primary key decides
 * which rows replace each other.
 */
package app.progress.db

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The id comes from the caller, as the key has no autoGenerate.
 */
@Entity(tableName = "course_dates_table")
data class CourseDateEntity(
    @PrimaryKey val id: Int,
    @ColumnInfo(name = "first_component_block_id") val firstComponentBlockId: String?,
    @ColumnInfo(name = "course_id") val courseId: String,
    @ColumnInfo(name = "due_date") val date: String?,
    @ColumnInfo(name = "assignment_title") val title: String?,
    @ColumnInfo(name = "learner_has_access") val learnerHasAccess: Boolean?,
    @ColumnInfo(name = "relative") val relative: Boolean?,
    @ColumnInfo(name = "course_name") val courseName: String?,
)

@Entity(tableName = "video_progress_table")
data class VideoProgress(
    @PrimaryKey @ColumnInfo(name = "block_id") val blockId: String,
    @ColumnInfo(name = "video_url") val videoUrl: String,
    @ColumnInfo(name = "video_time") val videoTime: Long?,
    @ColumnInfo(name = "duration") val duration: Long?,
)

/**
 * course_id is not unique here, so one course can own many calendar events.
 */
@Entity(tableName = "course_calendar_event_table")
data class CalendarEvent(
    @PrimaryKey @ColumnInfo(name = "event_id") val eventId: Long,
    @ColumnInfo(name = "course_id") val courseId: String,
)

/**
 * One row per course, as the course id is the key.
 */
@Entity(tableName = "course_calendar_state_table")
data class CalendarState(
    @PrimaryKey @ColumnInfo(name = "course_id") val courseId: String,
    @ColumnInfo(name = "checksum") val checksum: Int,
    @ColumnInfo(name = "is_course_sync_enabled") val isCourseSyncEnabled: Boolean,
)

/**
 * The embedded data adds url, type and data columns to this table, each named after its property.
 */
@Entity(tableName = "offline_x_block_progress_table")
data class OfflineBlockProgress(
    @PrimaryKey val id: String,
    val courseId: String,
    @Embedded val data: OfflineBlockData,
)

data class OfflineBlockData(val url: String, val type: String, val data: String)
