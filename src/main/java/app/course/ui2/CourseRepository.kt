package app.course.ui2

import app.video.ApiService

/** A course's details and enrolling the signed-in user in it. */
class CourseRepository(private val api: ApiService) {
    suspend fun fetchCourse(courseId: String): Course = api.getCourseDetail(courseId)

    suspend fun enroll(courseId: String) = api.enrollInACourse(courseId)
}
