package work

import android.content.Context
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.workDataOf
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first

/** The course downloads as WorkManager runs them: one unique work a course, tagged [TAG]. */
class Repository(private val context: Context) {
    private val workManager get() = WorkManager.getInstance(context)

    /** The course works' states, as `CourseDownloadManager` republishes them. */
    val workInfos = MutableSharedFlow<WorkInfo>(extraBufferCapacity = 16)

    suspend fun getCourseWorks(): List<WorkInfo> = workManager.getWorkInfosByTagFlow(TAG).first()

    /** Fetches [url] into [path] and records it as the course's download. */
    fun enqueue(courseId: String, title: String, url: String, path: String): Flow<WorkInfo> {
        val request = OneTimeWorkRequestBuilder<CourseDownloadWorker>()
            .setInputData(workDataOf(COURSE_ID to courseId, TITLE to title, URL to url, PATH to path))
            .addTag(TAG)
            .addTag("$TAG:$courseId")
            .build()
        workManager.enqueueUniqueWork(courseId, ExistingWorkPolicy.REPLACE, request)
        return workManager.getWorkInfoByIdFlow(request.id)
    }

    fun cancel(courseId: String) = workManager.cancelUniqueWork(courseId)

    companion object {
        const val TAG = "course_download"
        const val COURSE_ID = "course_id"
        const val TITLE = "title"
        const val URL = "url"
        const val PATH = "path"
    }
}
