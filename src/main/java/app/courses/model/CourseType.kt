package app.courses.model

import org.openedx.app.R

/** The tabs of the learner's course grid: the enrolment status that the backend filters by ([status] null: all). */
enum class CourseType(val status: String?, val title: Int, val empty: Int) {
    ALL(null, R.string.enrolled_courses_all, R.string.my_courses_empty),
    IN_PROGRESS("in_progress", R.string.enrolled_courses_in_progress, R.string.courses_empty_in_progress),
    COMPLETED("completed", R.string.enrolled_courses_completed, R.string.courses_empty_completed),
}
