/*
 * Emits a ResetEvent for the current event, if one is set and a source exists, then clears it.
 */
package app.sync.tasks

import app.events.ResetEvent
import kotlinx.coroutines.launch

fun SyncRepository.clearState() {
	currentEvent?.let { event ->
		val reset = ResetEvent(event)
		eventSource?.let { source ->
			scope().launch { source.emitEvent(reset) }
		}
		currentEvent = null
	}
}
