package app.courses.ui

import app.enrollment.CourseEnrollment
import androidx.lifecycle.viewModelScope
import app.course.CourseNotifier
import app.courses.model.CourseType
import base.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import resources.ResourceStrings

/**
 * The first page of the learner's courses of one [type]: [selectedTypes] is set while it loads, [selectedFilter]
 * while a reload that an enrolment asked for runs; [courses] holds what came.
 */
class FilteredCoursesViewModel(
    private val model: CoursesModel,
    events: CourseNotifier,
    private val type: CourseType,
    resources: ResourceStrings,
) : BaseViewModel(resources) {
    val courses = MutableStateFlow<List<CourseEnrollment>?>(null)
    val selectedFilter = MutableStateFlow(false)
    var selectedTypes = false

    init {
        loadFilteredCourses()
        viewModelScope.launch { events.flow.collect(EventCollector(this@FilteredCoursesViewModel, 1)) }
    }

    fun loadFilteredCourses() {
        selectedTypes = true
        viewModelScope.launch {
            try {
                courses.value = model.repository.getCourses(1, type).items
            } catch (e: Exception) {
                handleError(e)
            }
            selectedTypes = false
            selectedFilter.value = false
        }
    }
}
