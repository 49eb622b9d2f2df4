package mycourses

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.viewModelScope
import app.course.CourseNotifier
import app.course.CourseRetry
import app.course.api.CourseApi
import app.course.cache.CourseCache
import app.enrollment.CourseEnrollment
import base.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.openedx.app.AppRouter
import resources.ResourceStrings
import session.SessionStore

/**
 * My courses: the first page of the learner's enrolments, stored in course_enrolled_table after each load. When a
 * load fails, [courses] shows what the last one stored; with nothing stored it stays null and the error shows.
 */
class DashboardViewModel(
    private val api: CourseApi,
    private val cache: CourseCache,
    private val session: SessionStore,
    val router: AppRouter,
    notifier: CourseNotifier,
    resources: ResourceStrings,
) : BaseViewModel(resources) {
    val courses = MutableStateFlow<List<CourseEnrollment>?>(null)
    val updating = MutableStateFlow(true)
    val refreshing = MutableStateFlow(false)
    val isUpdating: Boolean get() = updating.value

    init {
        updateCourses()
        viewModelScope.launch { notifier.flow.collect { if (it is CourseRetry) updateCourses() } }
    }

    fun updateCourses() {
        viewModelScope.launch {
            load()
            updating.value = false
        }
    }

    suspend fun syncCourses() {
        refreshing.value = true
        load()
        refreshing.value = false
    }

    private suspend fun load() {
        clearError()
        try {
            val page = api.getCourseEnrollments(session.current()?.username.orEmpty(), 1, PAGE_SIZE)
            cache.clearEnrolledCourses()
            cache.insertCourseEnrolledEntity(*page.results.toTypedArray())
            courses.value = page.results
        } catch (e: Exception) {
            if (courses.value == null) courses.value = cache.readAllData().ifEmpty { null }
            handleError(e)
        }
    }

    /** Opens the course; the router has no block to open yet, so [blockId] opens its course too. */
    fun openCourse(fm: FragmentManager, courseId: String, blockId: String = "") {
        val name = courses.value?.firstOrNull { it.course.id == courseId }?.course?.name.orEmpty()
        router.openCourse(fm, courseId, name)
    }

    companion object {
        const val PAGE_SIZE = 20
    }
}
