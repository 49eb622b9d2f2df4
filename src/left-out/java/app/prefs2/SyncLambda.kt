/*
 * Runs the source's sync, then sends a SyncEvent(true) on its events, so the event follows the
 * completed sync.
 */
package app.prefs2

import events.SyncEvent
import kotlinx.coroutines.CoroutineScope

class SyncLambda(private val source: EventSource) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        source.sync()
        val value = SyncEvent(true)
        source.events.send(value)
    }
}
