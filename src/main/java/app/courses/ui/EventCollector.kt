package app.courses.ui

import base.BaseViewModel
import app.catalog.TabsState
import app.catalog.TabsViewModel
import app.catalog.CatalogType
import app.di.DashboardTab
import kotlinx.coroutines.flow.FlowCollector

/**
 * _stringFilter picks the branch: 0 needs a CoursesViewModel, 1 a FilteredCoursesViewModel, and
 * any other value a TabsViewModel, or the cast throws.
 */
class EventCollector(
    val viewModel: BaseViewModel,
    val _stringFilter: Int,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (_stringFilter) {
            // Branches 0 and 1 (the course grid's retry) are in src/left-out until that screen comes in.
            else -> {
                // In this branch every emitted value must be a TabsState; null or any other type
                // throws.
                val tabsState = value as TabsState
                val tabsViewModel = viewModel as TabsViewModel
                // COURSES opens MY_COURSES; every other type opens MY_PROGRAMS.
                if (tabsState.selectedType == CatalogType.COURSES) {
                    tabsViewModel.trackEvent(DashboardTab.MY_COURSES)
                } else {
                    tabsViewModel.trackEvent(DashboardTab.MY_PROGRAMS)
                }
            }
        }
    }
}
