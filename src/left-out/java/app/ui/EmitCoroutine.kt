/*
 * Sends a NameEvent built from text into the events of the view model's owner, suspending for as
 * long as emit suspends.
 */
package app.ui

import app.course.CourseEvent
import kotlinx.coroutines.CoroutineScope

class EmitCoroutine(
    private val viewModel: ItemsState,
    private val text: String
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.owner.events.emit(CourseEvent.NameEvent(text))
    }
}
