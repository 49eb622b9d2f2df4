package app.video

import android.content.Context
import androidx.room.util.performSuspending
import app.course.model.Block
import app.download.db.DownloadModel
import app.sync.tasks.DbOperationLambda
import config.ConfigProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update
import org.openedx.app.room.AppDatabase
import java.io.File

/**
 * A course's videos on the device: each video block's file fetched by WorkManager (`work.CourseDownloadWorker`,
 * which records it in download_model with the type "video"), listed as they change, and deleted.
 */
class VideoStore(
    private val courseId: String,
    private val context: Context,
    private val works: work.Repository,
    private val database: AppDatabase,
    private val config: ConfigProvider,
) {
    private val changes = MutableStateFlow(0)

    /** The course's stored videos, again whenever a video work or a deletion changes them. */
    fun observe(): Flow<List<DownloadModel>> = combine(works.videoWorks(courseId), changes) { _, _ -> rows() }

    @Suppress("UNCHECKED_CAST")
    suspend fun rows(): List<DownloadModel> =
        (performSuspending(database, true, false, DbOperationLambda(courseId, 26)) as List<DownloadModel>).filter { it.type == VIDEO }

    fun download(block: Block) {
        val video = block.video ?: return
        works.enqueue(courseId, block.displayName, config.getString("API_HOST_URL").trimEnd('/') + video.url,
            fileOf(block.id).path, key(block.id), VIDEO)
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
    }
}
