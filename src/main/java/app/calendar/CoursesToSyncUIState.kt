/*
 * Holds the sync screen's state: enrolments, per-course sync choices, the hide-inactive flag and
 * loading.
 */
package app.calendar

import courses.CourseCalendarState
import pd.RemoteItem

data class CoursesToSyncUIState(
    val enrollmentsStatus: List<RemoteItem>,
    val coursesCalendarState: List<CourseCalendarState>,
    val isHideInactiveCourses: Boolean,
    val isLoading: Boolean
)
