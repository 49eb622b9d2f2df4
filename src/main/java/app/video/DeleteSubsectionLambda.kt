/*
 * Logs a delete-subsection analytics event with the block id and video count, then deletes that
 * block's videos from the video store.
 */
package app.video

import analytics.AnalyticsEvent
import analytics.DialogAction
import kotlinx.coroutines.CoroutineScope

class DeleteSubsectionLambda(
    private val repository: SyncRepository,
    private val blockId: String,
    private val subsectionId: String,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // An unknown block yields an empty list, so the event reports zero videos and delete
        // receives an empty list.
        val videos = repository.blockVideos.get(blockId)
            ?: emptyList()

        val event = AnalyticsEvent.VIDEO_DELETE_SUBSECTION
        val params = buildMap<String, Any> {
            put(
                DialogAction.BLOCK_ID.key,
                blockId,
            )
            put(
                DialogAction.NUMBER_OF_VIDEOS.key,
                videos.size,
            )
        }
        repository.logEvent(
            event,
            params,
            subsectionId,
        )

        repository.videoStore.delete(videos)
    }
}
