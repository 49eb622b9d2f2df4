/*
 * Shows cached courses right away if there are any, then calls load on the view model.
 */
package app.courses.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

class RefreshLambda(
    private val location: CoursesViewModel,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val registry = location.state
        registry.update { it.copy(isLoading = true) }
        val childIndex = location.model.repository.getCachedCourses()
        // With an empty cache, isLoading is still true when load is called.
        if (childIndex.isNotEmpty()) {
            registry.update { it.copy(courses = childIndex.toList(), isLoading = false) }
        }
        location.load()
    }
}
