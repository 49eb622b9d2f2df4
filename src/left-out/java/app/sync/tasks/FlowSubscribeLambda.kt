/*
 * Wraps one bus emission of the held ResetEvent as a suspend call.
 */
package app.sync.tasks

import app.events.EventBus
import app.events.ResetEvent

internal class FlowSubscribeLambda(val flow: EventBus, val subscriber: ResetEvent) {

  suspend fun invoke() {
    flow.emitEvent(subscriber)
  }
}
