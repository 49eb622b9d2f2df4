package work

import android.content.Context
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.workDataOf
import androidx.room.util.performSuspending
import app.download.db.DownloadModel
import app.download.db.DownloadedItem
import app.sync.tasks.DbOperationLambda
import kotlinx.coroutines.flow.Flow
import org.koin.java.KoinJavaComponent.get
import org.openedx.app.room.AppDatabase
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first

/** The course downloads as WorkManager runs them: one unique work a course, tagged [TAG]. */
class Repository(private val context: Context) {
    private val workManager get() = WorkManager.getInstance(context)

    /** The course works' states, as `CourseDownloadManager` republishes them. */
    val workInfos = MutableSharedFlow<WorkInfo>(extraBufferCapacity = 16)

    suspend fun getCourseWorks(): List<WorkInfo> = workManager.getWorkInfosByTagFlow(TAG).first()

    /** Fetches [url] into [path] and records it as the course's download (or, with [id], as one of its [type] blocks). */
    fun enqueue(courseId: String, title: String, url: String, path: String, id: String = courseId, type: String = "course"): Flow<WorkInfo> {
        val tag = if (type == "course") TAG else VIDEO_TAG
        val request = OneTimeWorkRequestBuilder<CourseDownloadWorker>()
            .setInputData(workDataOf(COURSE_ID to courseId, TITLE to title, URL to url, PATH to path, ID to id, TYPE to type))
            .addTag(tag)
            .addTag("$tag:$courseId")
            .build()
        // A video's work that is still there keeps running; a course's download starts again.
        workManager.enqueueUniqueWork(id, if (type == "course") ExistingWorkPolicy.REPLACE else ExistingWorkPolicy.KEEP, request)
        return workManager.getWorkInfoByIdFlow(request.id)
    }

    /** The course's stored downloads (its rows of download_model). */
    @Suppress("UNCHECKED_CAST")
    suspend fun items(courseId: String): List<DownloadedItem> =
        (performSuspending(get<AppDatabase>(AppDatabase::class.java), true, false, DbOperationLambda(courseId, 26)) as List<DownloadModel>)
            .map { it.toDomain() }

    fun cancel(courseId: String) = workManager.cancelUniqueWork(courseId)

    /** The works named [id] (a unique work), as they change. */
    fun workFlow(id: String): Flow<List<WorkInfo>> = workManager.getWorkInfosForUniqueWorkFlow(id)

    /** The video works of a course, as they change. */
    fun videoWorks(courseId: String): Flow<List<WorkInfo>> = workManager.getWorkInfosByTagFlow("$VIDEO_TAG:$courseId")

    companion object {
        const val TAG = "course_download"
        const val COURSE_ID = "course_id"
        const val TITLE = "title"
        const val URL = "url"
        const val PATH = "path"
        const val ID = "id"
        const val TYPE = "type"
        const val VIDEO_TAG = "video_download"
    }
}
