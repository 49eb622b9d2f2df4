/*
 * Wraps one bus emission of the held FlowEvent as a suspend call.
 */
package app.sync.tasks

import app.events.EventBus
import app.events.FlowEvent

internal class FlowCollectLambda(val flow: EventBus, val collector: FlowEvent) {

  suspend fun invoke() {
    flow.emitEvent(collector)
  }
}
