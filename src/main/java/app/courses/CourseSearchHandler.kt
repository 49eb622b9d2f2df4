package app.courses

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * Handles a string selected on the course screen: with [id] 0 it starts a search,
 * otherwise it opens the selected course.
 */
class CourseSearchHandler(
    val fragment: CourseFragment,
    val id: Int,
) : (String) -> Unit {
    /**
     * With id 0 the search runs in viewModelScope, so it is cancelled when the view model is
     * cleared. Other ids treat the string as a course identifier.
     */
    override fun invoke(it: String) {
        when (id) {
            0 -> {
                val viewModel = fragment.getViewModel()
                viewModel.viewModelScope.launch {
                    viewModel.searchCourses(it)
                }
            }
            else -> {
                fragment.navigator.navigateToCourse(
                    fragment.requireActivity().supportFragmentManager,it,
                    fragment.getViewModel().results.firstOrNull { course -> course.id == it }?.name.orEmpty(),
                )
            }
        }
    }
}
