/*
 * Recomputes each enrolment's sync choice through the view model and stores it in uiState. Any
 * exception is printed and passed to handleError.
 */
package app.calendar

import kotlinx.coroutines.flow.update

internal suspend fun loadEnrollments(viewModel: CoursesToSyncViewModel) {
    try {
        val enrollments = viewModel.coursesCalendarState()
        viewModel.uiState.update {
            it.copy(coursesCalendarState = enrollments)
        }
    } catch (exceptionNotified: Exception) {
        exceptionNotified.printStackTrace()
        viewModel.handleError(exceptionNotified)
    }
}
