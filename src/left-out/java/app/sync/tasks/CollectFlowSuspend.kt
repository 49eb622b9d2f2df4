/*
 * Suspends to emit a SourceEvent for source; does nothing when eventSource is null.
 */
package app.sync.tasks

import app.events.SourceEvent
import app.events.SourceRef

suspend fun SyncRepository.emitSourceEvent(source: SourceRef) {
	eventSource?.emitEvent(SourceEvent(source))
}
