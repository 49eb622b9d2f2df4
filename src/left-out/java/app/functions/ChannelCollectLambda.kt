/*
 * Takes the owner's channel as a Channel and drains it inside a new coroutineScope, returning the
 * drain lambda's result.
 */
package app.functions

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.coroutineScope

class ChannelCollectLambda(val owner: ChannelOwner) {
    suspend operator fun invoke(scope: CoroutineScope): Any? {
        val channel = owner.channel as Channel<*>
        return coroutineScope {
            ChannelDrainLambda(channel)(this)
        }
    }
}
