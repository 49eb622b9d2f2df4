package mycourses

import androidx.lifecycle.viewModelScope
import app.agreement.AnalyticsTracker
import app.course.CourseNotifier
import app.course.CourseRetry
import app.course.api.CourseApi
import app.enrollment.CourseEnrollment
import base.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.openedx.app.AppRouter
import resources.ResourceStrings
import session.SessionStore

/**
 * All the learner's courses under a [filter], a page at a time: [courses] is null until the first page is in;
 * [nextPage] is -1 once the last page is in. A new filter or a reload starts again from page 1.
 */
class EnrolledCoursesViewModel(
    private val api: CourseApi,
    private val session: SessionStore,
    val router: AppRouter,
    val analytics: AnalyticsTracker,
    notifier: CourseNotifier,
    resources: ResourceStrings,
) : BaseViewModel(resources) {
    val courses = MutableStateFlow<List<CourseEnrollment>?>(null)
    val filter = MutableStateFlow(CourseStatusFilter.ALL)
    val refreshing = MutableStateFlow(false)
    val fetchingMore = MutableStateFlow(false)
    var isLoading = false
    var nextPage = 1
    private val loaded = ArrayList<CourseEnrollment>()
    private var generation = 0

    init {
        getCourses()
        viewModelScope.launch { notifier.flow.collect { if (it is CourseRetry) getCourses() } }
    }

    /** Loads page 1 of [filter] in place of what is shown; a page of a former filter that is still coming is dropped. */
    fun getCourses(filter: CourseStatusFilter = this.filter.value) {
        this.filter.value = filter
        generation++
        loaded.clear()
        nextPage = 1
        courses.value = null
        fetchNextPage(null)
    }

    /** Loads the page [nextPage] of [filter], or of the current filter when it is null. */
    fun fetchNextPage(filter: CourseStatusFilter?) {
        viewModelScope.launch { loadPage(filter ?: this@EnrolledCoursesViewModel.filter.value) }
    }

    suspend fun refreshCourses() {
        refreshing.value = true
        generation++
        loaded.clear()
        nextPage = 1
        loadPage(filter.value)
        refreshing.value = false
    }

    private suspend fun loadPage(filter: CourseStatusFilter) {
        val current = generation
        isLoading = true
        fetchingMore.value = loaded.isNotEmpty()
        clearError()
        try {
            val page = api.getCourseEnrollments(session.current()?.username.orEmpty(), nextPage, PAGE_SIZE, filter.status)
            if (current == generation) {
                loaded.addAll(page.results)
                nextPage = if (page.pagination.next != null) nextPage + 1 else -1
                courses.value = ArrayList(loaded)
            }
        } catch (e: Exception) {
            if (current == generation) handleError(e)
        }
        fetchingMore.value = false
        isLoading = false
    }

    companion object {
        const val PAGE_SIZE = 10
    }
}
