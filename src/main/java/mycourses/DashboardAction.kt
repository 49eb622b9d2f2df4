package mycourses

/** What the user does on My courses; CapturedLambda's default branch carries each one out. */
sealed class DashboardAction {
    object Refresh : DashboardAction()
    object OpenSearch : DashboardAction()
    object Reload : DashboardAction()
    object SwipeRefresh : DashboardAction()
    data class OpenCourse(val courseId: String) : DashboardAction()
    data class ResumeCourse(val courseId: String) : DashboardAction()
    data class OpenBlock(val courseId: String, val blockId: String) : DashboardAction()
}

/** What the user does on the list of all their courses; CapturedLambda kind 19 carries each one out. */
sealed class EnrolledCoursesAction {
    object Reload : EnrolledCoursesAction()
    object SwipeRefresh : EnrolledCoursesAction()
    object EndOfPage : EnrolledCoursesAction()
    object Back : EnrolledCoursesAction()
    object ExploreCourses : EnrolledCoursesAction()
    data class OpenCourse(val enrolledCourse: app.enrollment.CourseEnrollment) : EnrolledCoursesAction()
    data class FilterChange(val filter: CourseStatusFilter) : EnrolledCoursesAction()
}

/** The filter of the list of all courses; [status] is the enrolments call's status (null: all of them). */
enum class CourseStatusFilter(val status: String?) {
    ALL(null),
    IN_PROGRESS("in_progress"),
    COMPLETED("completed"),
}
