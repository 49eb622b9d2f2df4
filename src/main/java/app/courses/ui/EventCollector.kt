/*
 * Routes each emitted event to the view model the collector was built with, and _stringFilter
 * picks the branch. 0 reloads a CoursesViewModel, 1 reloads a FilteredCoursesViewModel, and any
 * other value tracks a dashboard tab. Each branch casts viewModel to the type it expects, so the
 * caller must pair each _stringFilter value with the matching view model.
 */
package app.courses.ui

import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import app.catalog.TabsState
import app.catalog.TabsViewModel
import app.catalog.CatalogType
import app.course.CourseRetry
import app.di.DashboardTab
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class EventCollector(
    val viewModel: BaseViewModel,
    val _stringFilter: Int,
) : FlowCollector<Any?> {

    /**
     * Branches 0 and 1 ignore any value that is not a CourseRetry, while the last branch casts
     * every value to TabsState.
     */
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
                    if (!filteredViewModel.selectedTypes) {
                        filteredViewModel.selectedFilter.value = true
                        filteredViewModel.loadFilteredCourses()
                    }
                }
            }
            else -> {
                val tabsState = value as TabsState
                val tabsViewModel = viewModel as TabsViewModel
                if (tabsState.selectedType == CatalogType.COURSES) {
                    tabsViewModel.trackEvent(DashboardTab.MY_COURSES)
                } else {
                    tabsViewModel.trackEvent(DashboardTab.MY_PROGRAMS)
                }
            }
        }
    }
}
