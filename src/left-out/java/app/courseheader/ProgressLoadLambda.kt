package app.courseheader

import kotlinx.coroutines.CoroutineScope
import tabs.CounterState

class ProgressLoadLambda(
    private val repository: CounterState
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        // indexOf gives -1 when PROGRESS is not among the tabs.
        val index = SectionTabs.tabs().indexOf(SectionTabs.PROGRESS)
        repository.selectTab(index)
    }
}
