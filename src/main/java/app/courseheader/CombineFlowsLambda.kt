/*
 * Builds one stream from the repository's course flow and a cache-then-network fetch, then
 * collects it with the collector in combined-data mode. Each source catches its own errors and
 * emits null, so one failing source does not end the other.
 */
package app.courseheader

import container.CourseContainerViewModel as CourseViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import remote.CacheThenNetworkFetchCollector
import remote.CleanupLambda

// Combines the stored course with the fetched one and hands the pair to the collector.
class CombineFlowsLambda(
    private val viewModel: CourseViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        val courseId = viewModel.courseId
        // A database failure is reported to the view model first; the null that follows still
        // gives combine a value to pair.
        val dbFlow = viewModel.repo.courseFlow(courseId).catch {
            CourseViewModel.handleLoadError(viewModel, it)
            emit(null)
        }

        val source = viewModel.repo.source
        val networkFlow = flow<Any?>(CacheThenNetworkFetchCollector(source, courseId)).catch {
            emit(null)
        }

        // Errors escaping combine itself go to CleanupLambda kind 2.
        val combinedFlow = combine(dbFlow, networkFlow, CleanupLambda(3)).catch {
            CleanupLambda(viewModel, null, 2).invoke(this, it)
        }

        val collector = CourseStateCollector(viewModel, 1)
        combinedFlow.collect(collector)
    }
}
