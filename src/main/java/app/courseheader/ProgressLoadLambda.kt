/*
 * Selects the Progress tab by its index in tabs(). If PROGRESS is not listed, indexOf yields -1
 * and that is passed on.
 */
package app.courseheader

import container.CourseContainerTabs as SectionTabs
import container.CourseContainerViewModel as CounterState
import kotlinx.coroutines.CoroutineScope

class ProgressLoadLambda(
    private val viewModel: CounterState
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        val index = SectionTabs.tabs().indexOf(SectionTabs.PROGRESS)
        viewModel.selectTab(index)
    }
}
