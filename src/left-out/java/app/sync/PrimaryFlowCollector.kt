/*
 * Feeds each value of the owner's events flow to a CollectCallback tagged 0.
 */
package app.sync

import kotlinx.coroutines.CoroutineScope

class PrimaryFlowCollector(
    private val owner: SyncStore
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        owner.events.flow.collect(CollectCallback(owner, 0))
    }
}
