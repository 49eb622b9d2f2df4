package courses

/** Whether the dates of the course [courseId] go to the device calendar. */
data class CourseCalendarState(val courseId: String, val isSynced: Boolean)
