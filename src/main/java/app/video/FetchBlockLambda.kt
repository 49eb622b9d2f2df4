/*
 * Deletes the single entry for blockId from the video store by wrapping it in a one-element list.
 */
package app.video

import kotlinx.coroutines.CoroutineScope

class FetchBlockLambda(
    private val repository: SyncRepository,
    private val blockId: String,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        repository.videoStore.delete(listOf(blockId))
    }
}
