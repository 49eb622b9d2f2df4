package app.video

import android.content.Context
import androidx.room.util.performSuspending
import app.course.content.CourseItem
import app.course.content.CourseItems
import app.course.download.CourseDownloadState
import app.course.model.Block
import app.download.DownloadKind
import app.download.db.DownloadModel
import app.network.NetworkSession
import app.sync.tasks.DbOperationLambda
import config.ConfigProvider
import downloads.DownloadState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import org.openedx.app.room.AppDatabase
import user.repository.ContentRepository
import work.CourseDownloadWorker
import java.io.File

/**
 * A course's videos on the device: each video block's file fetched by WorkManager (`work.CourseDownloadWorker`,
 * which records it in download_model with the type "video"), listed as they change, and deleted. A video to be
 * fetched is recorded as DOWNLOADING first, so that a download that did not end is found again.
 */
class VideoStore(
    private val courseId: String,
    private val context: Context,
    private val works: work.Repository,
    private val database: AppDatabase,
    private val config: ConfigProvider,
    private val content: ContentRepository,
    private val session: NetworkSession,
) {
    /** The course's stored videos, again whenever a video work or a deletion changes them. */
    fun observe(): Flow<List<DownloadModel>> = combine(works.videoWorks(courseId), changes) { _, _ -> rows() }

    @Suppress("UNCHECKED_CAST")
    suspend fun rows(): List<DownloadModel> =
        (performSuspending(database, true, false, DbOperationLambda(courseId, 26)) as List<DownloadModel>).filter { it.type == VIDEO }

    /** The course's videos in its order, each in the download quality, with their stored state. */
    suspend fun loadCourse(courseId: String): CourseItems {
        val stored = rows().associateBy { it.id }
        val quality = session.profile().courseRef
        return CourseItems(content.fetchUserOrCache(courseId).blocks.filter { it.data != null }.distinctBy { it.id }.map { block ->
            val state = stored[key(block.id)]?.downloadedState
            CourseItem(block, DownloadKind.VIDEO, block.data?.lookup(quality),
                state == DownloadState.DOWNLOADED.name && fileOf(block.id).exists(),
                app.downloads.DownloadKind.SEQUENTIAL.takeIf { state == DownloadState.DOWNLOADING.name })
        })
    }

    /** The videos recorded as DOWNLOADING whose work still runs. */
    suspend fun activeDownloads(): List<CourseDownloadState> = loadCourse(courseId).items
        .filter { it.downloadKind != null && works.workFlow(key(it.block.id)).first().any { w -> !w.state.isFinished } }
        .map { CourseDownloadState(courseId, DownloadState.DOWNLOADING, it) }

    /** Records [block]'s video as DOWNLOADING, to be fetched. */
    suspend fun queue(block: Block) {
        val video = block.data?.lookup(session.profile().courseRef) ?: return
        CourseDownloadWorker.record(DownloadModel(key(block.id), block.displayName, courseId, video.size, fileOf(block.id).path,
            video.url, VIDEO, DownloadState.DOWNLOADING.name, System.currentTimeMillis().toString()))
    }

    /** Queues [block]'s video and hands it to WorkManager (a work of it that still runs goes on). */
    suspend fun download(block: Block) {
        val video = block.data?.lookup(session.profile().courseRef) ?: return
        queue(block)
        works.enqueue(courseId, block.displayName, config.getString("API_HOST_URL").trimEnd('/') + video.url,
            fileOf(block.id).path, key(block.id), VIDEO)
    }

    /** Returns once the work of [blockId]'s video has ended. */
    suspend fun await(blockId: String) {
        works.workFlow(key(blockId)).first { it.isNotEmpty() && it.all { w -> w.state.isFinished } }
    }

    /** Stops, and removes the files and rows of, the videos [blockIds]. */
    suspend fun delete(blockIds: List<String>) {
        for (id in blockIds) {
            works.cancel(key(id))
            fileOf(id).delete()
            performSuspending(database, false, true, DbOperationLambda(key(id), 28))
        }
        changes.update { it + 1 }
    }

    /** A video's row id and work name: block ids are unique within a course only. */
    fun key(blockId: String) = "$courseId/$blockId"

    fun fileOf(blockId: String) = File(File(context.filesDir, "videos"), key(blockId).replace(Regex("[^A-Za-z0-9._-]"), "_"))

    companion object {
        const val VIDEO = "video"

        /** Counts the deletions, so that every screen's store lists the videos again. */
        private val changes = MutableStateFlow(0)
    }
}
