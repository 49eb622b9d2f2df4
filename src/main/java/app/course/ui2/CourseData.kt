/*
 * Loaded course state that pairs a course with login status and exposes its access flag.
 */
package app.course.ui2

data class CourseData(
    val course: Course,
    val isUserLoggedIn: Boolean
) : CourseState() {
    val hasAccess: Boolean get() = course.hasAccess
}
