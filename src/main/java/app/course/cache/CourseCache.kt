package app.course.cache

/** The stored list of the learner's enrolled courses. */
interface CourseCache {
    suspend fun clearEnrolledCourses()
}
