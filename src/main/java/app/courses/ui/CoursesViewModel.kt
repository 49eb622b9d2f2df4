package app.courses.ui

import app.enrollment.CourseEnrollment
import androidx.lifecycle.viewModelScope
import app.course.CourseNotifier
import app.courses.model.CourseType
import app.network.NetworkMonitor
import base.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import resources.ResourceStrings

/** What the course grid shows: [courses] is null until the first courses (cached or loaded) are in. */
data class IdleState(
    val courses: List<CourseEnrollment>? = null,
    val isLoading: Boolean = false,
    val isLoadingMore: Boolean = false,
    val hasMorePages: Boolean = false,
)

/**
 * The learner's course grid: the courses of the selected type ([pageSlideable]) a page at a time into [items];
 * [filterCapacity] is the next page, -1 once none remain, and [_filteredCourses] is set while a page loads. The
 * cached courses show first ([RefreshLambda]); an enrolment ([CourseNotifier]'s CourseRetry) reloads the grid.
 */
class CoursesViewModel(
    val model: CoursesModel,
    val events: CourseNotifier,
    val isVerticalScroll: NetworkMonitor,
    resources: ResourceStrings,
) : BaseViewModel(resources) {
    val state = MutableStateFlow(IdleState())
    val items = ArrayList<CourseEnrollment>()
    val pageSlideable = MutableStateFlow(CourseType.ALL)
    var filterCapacity = 1
    var _filteredCourses = false

    init {
        viewModelScope.launch { RefreshLambda(this@CoursesViewModel)(this) }
        viewModelScope.launch { CollectEventsLambda(this@CoursesViewModel)(this) }
    }

    /** Loads the next page. */
    fun load() {
        viewModelScope.launch { LoadPageLambda(this@CoursesViewModel)(this) }
    }

    /** The next page, unless one is loading or none remains. */
    fun loadMore() {
        if (!_filteredCourses && filterCapacity != -1) {
            state.update { it.copy(isLoadingMore = true) }
            load()
        }
    }

    /** The courses of [type], from their first page. */
    fun selectType(type: CourseType) {
        pageSlideable.value = type
        viewModelScope.launch { ReloadCoursesLambda(this@CoursesViewModel)(this) }
    }
}
