package app.di

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import app.agreement.AnalyticsTracker
import app.network.NetworkMonitor
import app.paging.PagedRepository
import base.BaseViewModel
import config.ConfigProvider
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import resources.ResourceStrings

/**
 * The course catalog: loads its pages one after another (the first commit's [PagedRepository.fetchPage], which keeps
 * them in course_discovery_table) into [loadedCourses]; [courses] is Ready (loading) until the
 * first page arrives, then the courses loaded so far ([ScreenState.Idle] if that page failed). [nextPage] is -1 once
 * the last page is in. [studyLanguage] tells whether the device is online (the screen's offline bar).
 */
class CoursesViewModel(
    val config: ConfigProvider,
    private val repository: PagedRepository,
    resources: ResourceStrings,
    val analytics: AnalyticsTracker,
    val studyLanguage: NetworkMonitor,
) : BaseViewModel(resources), DefaultLifecycleObserver {
    val courses = MutableStateFlow<ScreenState>(ScreenState.Ready.INSTANCE)
    val isRefreshing = MutableStateFlow(false)
    val isFetchingMore = MutableStateFlow(false)
    val loadedCourses = ArrayList<Any>()
    var isLoading = false
    var nextPage = 1

    /** The first page loads when the screen is first created. */
    override fun onCreate(owner: LifecycleOwner) {
        if (loadedCourses.isEmpty() && !isLoading) viewModelScope.launch { loadNextPage() }
    }

    suspend fun loadNextPage() {
        isLoading = true
        isFetchingMore.value = loadedCourses.isNotEmpty()
        try {
            clearError()
            val page = repository.fetchPage(nextPage)
            loadedCourses.addAll(page.results)
            nextPage = if (page.pagination.next != null) nextPage + 1 else -1
            courses.value = Courses(ArrayList(loadedCourses))
        } catch (e: Exception) {
            handleError(e)
            if (loadedCourses.isEmpty()) courses.value = ScreenState.Idle.INSTANCE
        }
        isFetchingMore.value = false
        isLoading = false
    }

    /** Loads the first page again; the courses shown stay until it arrives. */
    suspend fun refreshCourses() {
        isLoading = true
        isRefreshing.value = true
        try {
            clearError()
            val page = repository.fetchPage(1)
            loadedCourses.clear()
            loadedCourses.addAll(page.results)
            nextPage = if (page.pagination.next != null) 2 else -1
            courses.value = Courses(ArrayList(loadedCourses))
        } catch (e: Exception) {
            handleError(e)
        }
        isRefreshing.value = false
        isLoading = false
    }
}
