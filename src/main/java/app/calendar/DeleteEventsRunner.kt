package app.calendar

import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext

// The deletion runs without cancellation; the state is reset whatever the outcome.
internal class DeleteEventsRunner(
    private val eventsViewModel: StatefulViewModel,
) {
    suspend fun run() {
        try {
            // NonCancellable keeps a deletion from stopping halfway when the caller's scope is
            // cancelled.
            withContext(NonCancellable) {
                DeleteEventsCoroutine(eventsViewModel).run()
            }
        } catch (e: Exception) {
            // Failures are only logged, never rethrown.
            e.printStackTrace()
        } finally {
            eventsViewModel.mutableState.value = null
        }
    }
}

/** The deletion that `app.dispatch.LambdaDispatcher` kind 28 launches. */
suspend fun StatefulViewModel.deleteEvents() = DeleteEventsRunner(this).run()
