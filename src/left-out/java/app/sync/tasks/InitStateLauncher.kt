/*
 * If no event is current, stores a new FlowEvent and launches its emission when a source exists.
 */
package app.sync.tasks

import app.events.FlowEvent
import kotlinx.coroutines.launch

fun SyncRepository.initState() {
	if (currentEvent == null) {
		val event = FlowEvent()
		eventSource?.let { source ->
			scope().launch { source.emitEvent(event) }
		}
		currentEvent = event
	}
}
