/*
 * Broadcasts session events to every current collector.
 */
package app.events

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

class EventBus {

    /**
     * There is no replay, and past 16 buffered events the oldest is dropped, so emitting never
     * suspends.
     */
    val events = MutableSharedFlow<SessionEvent>(
        extraBufferCapacity = 16,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    suspend fun emitEvent(event: SessionEvent) {
        events.emit(event)
    }

    fun tryEmitEvent(event: SessionEvent) {
        events.tryEmit(event)
    }
}
