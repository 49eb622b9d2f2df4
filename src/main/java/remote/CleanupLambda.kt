package remote

import container.CourseContainerViewModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * app.courseheader.CombineFlowsLambda's steps: kind 3 pairs the stored course with the fetched details (the combine),
 * kind 2 reports a failure of the combined flow through the view model (its catch).
 */
class CleanupLambda(
    private val viewModel: CourseContainerViewModel?,
    private val value: Any?,
    private val kind: Int,
) : suspend (Any?, Any?) -> Any? {
    constructor(kind: Int) : this(null, null, kind)

    override suspend fun invoke(first: Any?, second: Any?): Any? = Pair(first, second)

    suspend fun invoke(collector: FlowCollector<Any?>, error: Throwable) {
        CourseContainerViewModel.handleLoadError(viewModel!!, error)
    }
}
