/*
 * Defines a Room table of the learner's course enrollments, one row per course keyed by courseId.
 * Each @Embedded class has its fields flattened into columns of that same row, and the classes
 * nested inside EnrolledCourse are flattened in turn. When every column of a nullable embedded
 * group is null, Room reads that group back as null.
 */
package app.enrollment

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import app.progress.db.CourseMedia

/** A row of course_enrolled_table: one course the learner is enrolled in. */
@Entity(tableName = "course_enrolled_table")
data class CourseEnrollment(
    @PrimaryKey val courseId: String,
    val auditAccessExpires: String,
    val created: String,
    val mode: String,
    val isActive: Boolean,
    @Embedded val course: EnrolledCourse,
    @Embedded val certificate: Certificate?,
    @Embedded val progress: CourseProgress,
    @Embedded val courseStatus: CourseStatus?,
    @Embedded val courseAssignments: CourseAssignments?,
)

/**
 * Its fields share the enrollment row, and the course image is stored under the column
 * course_image_link.
 */
data class EnrolledCourse(
    val id: String,
    val name: String,
    val number: String,
    val org: String,
    val start: String,
    val startDisplay: String,
    val startType: String,
    val end: String,
    val dynamicUpgradeDeadline: String,
    val subscriptionId: String,
    @Embedded val coursewareAccess: CourseAccess?,
    @Embedded val media: CourseMedia?,
    @ColumnInfo(name = "course_image_link") val courseImage: String,
    val courseAbout: String,
    @Embedded val courseSharingUtmParameters: CourseSharingUtmParameters,
    val courseUpdates: String,
    val courseHandouts: String,
    val discussionUrl: String,
    val videoOutline: String,
    val isSelfPaced: Boolean,
)

data class CourseAccess(
    val hasAccess: Boolean,
    val errorCode: String,
    val developerMessage: String,
    val userMessage: String,
    val additionalContextUserMessage: String,
    val userFragment: String,
)

data class CourseSharingUtmParameters(val facebook: String, val twitter: String)

/**
 * Its single column is nullable, so a row whose certificateURL is null reads back as a null
 * certificate rather than Certificate(null).
 */
data class Certificate(val certificateURL: String?)

/**
 * Both counts are stored under snake_case column names.
 */
data class CourseProgress(
    @ColumnInfo(name = "assignments_completed") val assignmentsCompleted: Int,
    @ColumnInfo(name = "total_assignments_count") val totalAssignmentsCount: Int,
)

/**
 * lastVisitedModulePath is a List, so Room can store it only through a type converter.
 */
data class CourseStatus(
    val lastVisitedModuleId: String,
    val lastVisitedModulePath: List<String>,
    val lastVisitedBlockId: String,
    val lastVisitedUnitDisplayName: String,
)

/**
 * Either list may be null; if both are null, the whole group reads back as null.
 */
data class CourseAssignments(
    val futureAssignments: List<CourseDateBlock>?,
    val pastAssignments: List<CourseDateBlock>?,
)

/** A dated item of a course; the lists of them are stored as JSON. */
class CourseDateBlock
