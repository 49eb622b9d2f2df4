/*
 * Drives enrollment through the view model's repository, state, label and navigator. The state is
 * read once before the network calls, and results are written back only when that snapshot was
 * CourseData.
 */
package app.course.ui2

import app.course.CourseRetry
import kotlinx.coroutines.CoroutineScope

// Enrolls in the course, reloads it and publishes the refreshed state; any failure goes to the view model's error handling.
suspend fun CoroutineScope.enrollCourse(viewModel: CourseViewModel, courseId: String, userId: String) {

    val repository = viewModel.repository
    val mutableState = viewModel.courseState

    try {
        // This snapshot is taken before enroll and fetchCourse; a state change during those calls
        // goes unseen.
        val currentState = mutableState.value

        if (currentState is CourseData) {
            viewModel.logEvent(CourseEvent.COURSE_ENROLL_CLICKED, courseId, userId)
        }

        repository.enroll(courseId)

        val updatedCourse = repository.fetchCourse(courseId)

        when (currentState) {
            is CourseData -> {
                val isUserLoggedIn = currentState.isUserLoggedIn

                mutableState.value = CourseData(
                    course = updatedCourse,
                    isUserLoggedIn = isUserLoggedIn
                )

                viewModel.logEvent(CourseEvent.COURSE_ENROLL_SUCCESS, courseId, userId)
                viewModel.label.update(courseId)

                // The retry event is emitted last, after the state, the success event and the
                // label are updated.
                viewModel.navigator
                    .emit(CourseRetry())

            }
            else -> Unit
        }

    } catch (e: Exception) {
        viewModel.handleError(e)
    }
}
