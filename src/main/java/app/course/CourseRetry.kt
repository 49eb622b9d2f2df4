package app.course

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/** Posted after an enrolment: the course lists reload. */
class CourseRetry

/** The app-wide course events: screens [emit] them, the course lists collect [flow]. */
class CourseNotifier {
    private val events = MutableSharedFlow<Any>()
    val flow: SharedFlow<Any> = events

    suspend fun emit(event: Any) = events.emit(event)
}
