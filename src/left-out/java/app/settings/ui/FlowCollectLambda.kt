package app.settings.ui

import kotlinx.coroutines.CoroutineScope

/**
 * Collects repository.updates with a UiStateCollector bound to the same repository.
 */
class FlowCollectLambda(
    private val repository: CourseManager
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The shared flow never completes, so this keeps collecting until cancelled.
        repository.updates.collect(UiStateCollector(repository))
    }
}
