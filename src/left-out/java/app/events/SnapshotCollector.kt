/*
 * Collects bus events into one list and sets the sink true while any registration is still
 * unmatched.
 */
package app.events

import androidx.compose.runtime.MutableState

class SnapshotCollector(
    private val bus: EventBus,
    private val sink: MutableState<Boolean>
) {
    suspend fun collectSnapshots() {
        val target = ArrayList<Any?>()
        bus.events.collect(TabSessionHost(0, target, sink))
    }
}
