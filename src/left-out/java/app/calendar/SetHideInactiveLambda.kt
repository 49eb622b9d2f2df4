/*
 * Stores the course's hidden flag, starts an enrolment reload in viewModelScope without waiting
 * for it, then tells the router the course changed.
 */
package app.calendar

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal suspend fun setHideInactive(
    viewModel: CoursesToSyncViewModel,
    courseId: String,
    hide: Boolean
) {
    viewModel.repository.updateCourse(courseId, isHidden = hide)
    viewModel.viewModelScope.launch {
        loadEnrollments(viewModel = viewModel)
    }
    viewModel.router.onCourseUpdated(courseId)
}
