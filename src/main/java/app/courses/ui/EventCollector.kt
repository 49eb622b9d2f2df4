package app.courses.ui

import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import app.course.CourseRetry
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * _stringFilter picks the branch: 0 needs a CoursesViewModel, 1 a FilteredCoursesViewModel, or the
 * cast throws; the other values (a TabsViewModel's) are in the file of the same name under src/left-out.
 */
class EventCollector(
    val viewModel: BaseViewModel,
    val _stringFilter: Int,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (_stringFilter) {
            0 -> {
                if (value is CourseRetry) {
                    val coursesViewModel = viewModel as CoursesViewModel
                    coursesViewModel.viewModelScope.launch { ReloadCoursesLambda(coursesViewModel)(this) }
                }
            }
            1 -> {
                if (value is CourseRetry) {
                    val filteredViewModel = viewModel as FilteredCoursesViewModel
                    // Retry reloads only while selectedTypes is false, setting selectedFilter
                    // before the load starts.
                    if (!filteredViewModel.selectedTypes) {
                        filteredViewModel.selectedFilter.value = true
                        filteredViewModel.loadFilteredCourses()
                    }
                }
            }
        }
    }
}
