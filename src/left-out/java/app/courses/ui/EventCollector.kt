package app.courses.ui

// The part of EventCollector (src/main/java/app/courses/ui/EventCollector.kt) that cannot compile yet:
// branches 0 and 1 (CoursesViewModel, FilteredCoursesViewModel, ReloadCoursesLambda are declared nowhere).

import androidx.lifecycle.viewModelScope
import app.course.CourseRetry
import kotlinx.coroutines.launch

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
