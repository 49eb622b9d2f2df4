/*
 * Logs a download-subsection analytics event with the block id and video count, then asks the
 * repository to download that block's videos for the given video and subsection.
 */
package app.video

import analytics.AnalyticsEvent
import analytics.DialogAction
import kotlinx.coroutines.CoroutineScope

class DownloadSubsectionLambda(
    private val repository: SyncRepository,
    private val blockId: String,
    private val subsectionId: String,
    private val videoId: String,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // A block with no entry falls back to an empty list, logging zero videos.
        val videos = repository.blockVideos.get(blockId)
            ?: emptyList()

        repository.logEvent(
            AnalyticsEvent.VIDEO_DOWNLOAD_SUBSECTION,
            buildMap<String, Any> {
                put(
                    DialogAction.BLOCK_ID.key,
                    blockId,
                )
                put(
                    DialogAction.NUMBER_OF_VIDEOS.key,
                    videos.size,
                )
            },
            subsectionId,
        )

        // Runs only after logEvent returns, so the event is recorded before the download starts.
        repository.downloadVideos(
            videoId,
            subsectionId,
            videos,
        )
    }
}
