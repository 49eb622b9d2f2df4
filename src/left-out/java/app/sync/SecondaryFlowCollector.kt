/*
 * Feeds each value of the owner's secondary flow to a CollectCallback tagged 1.
 */
package app.sync

import kotlinx.coroutines.CoroutineScope

class SecondaryFlowCollector(
    private val owner: SyncStore
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        owner.secondary.flow.collect(CollectCallback(owner, 1))
    }
}
