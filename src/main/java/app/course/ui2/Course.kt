package app.course.ui2

import com.google.gson.annotations.SerializedName

/** A course's details as the backend serves them to the caller: [isEnrolled] and [hasAccess] are the caller's own. */
data class Course(
    val id: String,
    @SerializedName("name") val title: String,
    val shortDescription: String,
    val overview: String,
    val isEnrolled: Boolean,
    val hasAccess: Boolean,
)

/** What the details page shows: [Loading] until the course arrives, then [CourseData]. */
sealed class CourseState {
    data object Loading : CourseState()
}

/** The details page's analytics events. */
enum class CourseEvent { COURSE_ENROLL_CLICKED, COURSE_ENROLL_SUCCESS }
