package interactor

import app.course.api.CourseApi
import dates.DateEvent
import dates.EventsPage
import session.SessionStore

/** The dates of all the signed-in user's courses. */
class CalendarInteractor(val repository: CalendarRepository)

/** Pages of the course-dates call; [getEvents] gives what the pages loaded so far held. */
class CalendarRepository(val api: CourseApi, private val session: SessionStore) {
    private var events: List<DateEvent> = emptyList()

    fun getEvents(): List<DateEvent> = events

    suspend fun getCourseDates(page: Int): EventsPage {
        val response = api.getCourseDates(session.current()?.username.orEmpty(), page)
        events = if (page == 1) response.events else events + response.events
        return response
    }
}
