/*
 * Selects the Dates tab by its index in tabs(). If DATES is not listed, indexOf yields -1 and that
 * is passed on.
 */
package app.courseheader

import container.CourseContainerTabs as SectionTabs
import container.CourseContainerViewModel as CounterState
import kotlinx.coroutines.CoroutineScope

class DatesLoadLambda(
    private val repository: CounterState
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        val index = SectionTabs.tabs().indexOf(SectionTabs.DATES)
        repository.selectTab(index)
    }
}
