package app.ui4

import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.MutatorMutex
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

class ChannelController(
    val content: @Composable (CloseSignal, ChannelRequest, () -> Unit) -> Unit,
) : ScopedRunner {

    /**
     * Null while no request is running; reading it in renderContent recomposes on change.
     */
    val valueState: MutableState<CloseSignal?> = mutableStateOf(null)
    val mutex = MutatorMutex()

    // Keeps the request current until its signal is closed. A newer request
    // takes over the mutex and cancels the one in progress.
    override suspend fun runWith(request: ChannelRequest) {
        // Each call gets a fresh signal, so closing one request's handle never ends a later
        // request.
        val signal = CloseSignal(request)
        val receiver = ChannelReceiver(this, signal)
        mutex.mutate(MutatePriority.Default) { receiver() }
    }

    // Shows the content for the current request, if there is one.
    @Composable
    fun renderContent(action: () -> Unit) {
        val s = valueState.value ?: return
        content(s, s.source, action)
    }
}
