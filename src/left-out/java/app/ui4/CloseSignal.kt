package app.ui4

import handles.CloseHandle
import kotlinx.coroutines.channels.Channel

/**
 * Keeps the request with its signal so the controller can show that request while it is current.
 */
class CloseSignal(val source: ChannelRequest) : CloseHandle {

    val signals = Channel<Unit>(Channel.RENDEZVOUS)

    override fun close() {
        // Never suspends: the signal is only delivered if a receiver is
        // currently waiting on the rendezvous channel.
        signals.trySend(Unit)
    }
}
