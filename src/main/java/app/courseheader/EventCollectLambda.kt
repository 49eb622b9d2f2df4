/*
 * Collects the view model's channel events with the screen-event collector. This suspends until
 * that flow ends or the coroutine is cancelled.
 */
package app.courseheader

import container.CourseContainerViewModel as CourseViewModel
import kotlinx.coroutines.CoroutineScope

class EventCollectLambda(
    private val viewModel: CourseViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.channel.events.collect(CourseStateCollector(viewModel, 0))
    }
}
