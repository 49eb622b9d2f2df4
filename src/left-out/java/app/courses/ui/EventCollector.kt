package app.courses.ui

import app.catalog.TabsState
import app.catalog.TabsViewModel
import app.catalog.model.CatalogType
import app.di.DashboardTab

// The part of EventCollector (src/main/java/app/courses/ui/EventCollector.kt) that cannot compile
// yet: the else-branch, the dashboard's courses/programs tabs (TabsState, CatalogType and
// TabsViewModel.selectTab are not in the build).

            else -> {
                // In this branch every emitted value must be a TabsState; null or any other type
                // throws.
                val tabsState = value as TabsState
                val tabsViewModel = viewModel as TabsViewModel
                // COURSES opens MY_COURSES; every other type opens MY_PROGRAMS.
                if (tabsState.selectedType == CatalogType.COURSES) {
                    tabsViewModel.selectTab(DashboardTab.MY_COURSES)
                } else {
                    tabsViewModel.selectTab(DashboardTab.MY_PROGRAMS)
                }
            }
