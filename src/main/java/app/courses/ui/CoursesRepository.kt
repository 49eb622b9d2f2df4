package app.courses.ui

import app.course.api.CourseApi
import app.courses.model.CourseType
import app.enrollment.CourseEnrollment
import app.prefs2.EventSource
import androidx.datastore.preferences.core.stringPreferencesKey
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import session.SessionStore

/** Where a page stands: [nextPage] is the next page's address (empty on the last page), [lastPage] the page count. */
data class PageMeta(val nextPage: String, val lastPage: Int)

data class CoursesPage(val meta: PageMeta, val items: List<CourseEnrollment>)

/** What the course grid's view model reads its courses through. */
class CoursesModel(val repository: CoursesRepository)

/**
 * The signed-in learner's courses, a page at a time; all the courses last loaded (of no one type) are kept in the
 * preferences store, so that the grid shows them first and when there is no connection.
 */
class CoursesRepository(private val api: CourseApi, private val session: SessionStore, private val store: EventSource) {
    suspend fun getCourses(page: Int, type: CourseType): CoursesPage {
        val response = api.getCourseEnrollments(username(), page, PAGE_SIZE, type.status)
        if (type == CourseType.ALL) {
            val cached = if (page == 1) response.results else getCachedCourses() + response.results
            store.putString(cache(), Gson().toJson(cached))
        }
        return CoursesPage(PageMeta(response.pagination.next.orEmpty(), response.pagination.numPages), response.results)
    }

    fun getCachedCourses(): List<CourseEnrollment> =
        Gson().fromJson(store.getString(cache()).ifEmpty { "[]" }, object : TypeToken<List<CourseEnrollment>>() {}.type)

    private fun username() = session.current()?.username.orEmpty()

    /** Each learner's courses are kept apart. */
    private fun cache() = stringPreferencesKey("enrolled_courses_" + username())

    companion object {
        const val PAGE_SIZE = 10
    }
}
