package app.course.cache

/** The stored list of the learner's enrolled courses. */
interface CourseCache {
    suspend fun clearEnrolledCourses()

    suspend fun insertCourseEnrolledEntity(vararg courses: app.enrollment.CourseEnrollment)

    suspend fun readAllData(): List<app.enrollment.CourseEnrollment>
}
