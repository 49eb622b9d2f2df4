package app.course

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/** The course screens' events (a Koin single): screens [send] or emit them on [events] (also named [sink]), view models collect [flow]. */
class EventChannel {
    val events = MutableSharedFlow<ScreenEvent>()
    val sink: MutableSharedFlow<ScreenEvent> get() = events
    val flow: SharedFlow<ScreenEvent> = events

    suspend fun send(event: ScreenEvent) = events.emit(event)
}

open class ScreenEvent

/** A load of the course's progress has ended, with data or without. */
class CourseLoading : ScreenEvent()

/** The course's dates were shifted: app.sync.ReportLambda sends it (app.courseheader.CourseStateCollector reloads the container's course on it). */
class CourseIdle private constructor() : ScreenEvent() {
    companion object {
        @JvmField val instance = CourseIdle()
    }
}

/** The progress has new data. */
object CourseEmpty : ScreenEvent()

/** The learner's completion of a unit was saved: the progress reloads. */
class CourseDone : ScreenEvent()

/** A course load failed: the container shows its error. */
class CourseError : ScreenEvent()

/** The courses of a list, with the audit mode that the list is in ([selectionMode], an AuditMode's name) and whether it is enabled. */
class CourseList(val courses: List<Any?>, val selectionMode: String = "NONE", val enabled: Boolean = false) : ScreenEvent()

/** The container has worked out the course's access (app.courseheader.CourseStateCollector sends it after each one). */
class CourseOffline : ScreenEvent()

/** The course of the session [sessionId] is to be refreshed. */
class RefreshEvent(val sessionId: String) : ScreenEvent()
