package app.courses.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

/** Loads the grid again from the first page of the selected type, dropping the courses shown. */
class ReloadCoursesLambda(
    private val location: CoursesViewModel,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        location.filterCapacity = 1
        location.items.clear()
        location.state.update { it.copy(courses = null, isLoading = true) }
        LoadPageLambda(location)(scope)
    }
}
