/*
 * Appends the next page of courses to the accumulated items list and publishes it in state.
 * filterCapacity is the page cursor: it advances after each page that has a successor, and it
 * becomes -1 once the last page or the cache has been loaded.
 */
package app.courses.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

class LoadPageLambda(
    private val location: CoursesViewModel,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val registry = location.state
        val keywordFilter = location.items
        try {
            location._filteredCourses = true
            // Without a connection the first page comes from the cache instead of the network
            val timePeriod = if (!location.isVerticalScroll.isConnected() && location.filterCapacity <= 1) {
                null
            } else {
                location.model.repository.getCourses(location.filterCapacity, location.pageSlideable.value)
            }
            if (timePeriod != null) {
                val meta = timePeriod.meta
                // Example: with filterCapacity 2 and lastPage 3, the cursor moves to 3. The next
                // call then finds it equal to lastPage and sets -1.
                if (meta.nextPage.length > 0 && location.filterCapacity != meta.lastPage) {
                    registry.update { it.copy(hasMorePages = true) }
                    location.filterCapacity++
                } else {
                    registry.update { it.copy(hasMorePages = false) }
                    location.filterCapacity = -1
                }
                keywordFilter.addAll(timePeriod.items)
            } else {
                val childIndex = location.model.repository.getCachedCourses()
                registry.update { it.copy(hasMorePages = false) }
                location.filterCapacity = -1
                keywordFilter.addAll(childIndex)
            }
            // Because items keeps earlier pages, courses grows page by page, and toList publishes
            // a separate list.
            registry.update { it.copy(courses = keywordFilter.toList()) }
        } catch (e: Exception) {
            location.handleError(e)
        }
        // This runs outside the try, so the loading flags and _filteredCourses are reset even
        // after an error goes to handleError.
        registry.update { it.copy(isLoadingMore = false, isLoading = false) }
        location._filteredCourses = false
    }
}
