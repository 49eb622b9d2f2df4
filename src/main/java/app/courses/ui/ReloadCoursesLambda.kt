package app.courses.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

/** Loads the grid again from the first page of the selected type, dropping the courses shown. */
class ReloadCoursesLambda(
    private val viewModel: CoursesViewModel,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.filterCapacity = 1
        viewModel.items.clear()
        viewModel.state.update { it.copy(courses = null, isLoading = true) }
        LoadPageLambda(viewModel)(scope)
    }
}
