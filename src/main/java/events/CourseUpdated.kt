package events

import app.course.ScreenEvent

/** The course's data changed: the progress reloads. */
class CourseUpdated : ScreenEvent()
