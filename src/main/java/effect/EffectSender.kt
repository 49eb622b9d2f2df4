package effect

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

/** Carries the effects from a view model to its screen, each one delivered once. */
class EffectSender {
    private val channel = Channel<Effect>(Channel.BUFFERED)
    val effects: Flow<Effect> = channel.receiveAsFlow()

    suspend fun send(effect: Effect) = channel.send(effect)
}
