/*
 * Runs one download that Repository.enqueue queued, reading the keys it wrote into the input data.
 * The bytes come from the app's HTTP client and go straight to the target path. If the response
 * fails or the work is stopped, the partial file is deleted and the work fails. Otherwise a
 * download_model row records the file's size and path as downloaded.
 */
package work

import android.content.Context
import androidx.room.util.performSuspending
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.download.db.DownloadModel
import app.video.ApiClientFactory
import downloads.DownloadState
import okhttp3.Request
import org.koin.java.KoinJavaComponent.get
import org.openedx.app.room.AppDatabase
import java.io.File

/** A course's (or a block's) download: its bytes into the app's files, then its row in download_model. */
class CourseDownloadWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {
    override suspend fun doWork(): Result {
        // A missing course id, URL or path fails the work at once, without a retry.
        val courseId = inputData.getString(Repository.COURSE_ID) ?: return Result.failure()
        val url = inputData.getString(Repository.URL) ?: return Result.failure()
        val file = File(inputData.getString(Repository.PATH) ?: return Result.failure())
        // execute blocks until the response arrives; an I/O exception is not caught here and
        // propagates out of doWork.
        val ok = get<ApiClientFactory>(ApiClientFactory::class.java).httpClient()
            .newCall(Request.Builder().url(url).build()).execute().use { response ->
                if (response.isSuccessful) {
                    file.parentFile?.mkdirs()
                    // The parent directory is created first, then the whole body is copied into
                    // the file, which is overwritten if it already exists.
                    file.outputStream().use { response.body!!.byteStream().copyTo(it) }
                }
                response.isSuccessful
            }
        // isStopped is checked only after the copy, so a stop during the copy still lets it
        // finish, and the file is then discarded.
        if (!ok || isStopped) {
            file.delete()
            return Result.failure()
        }
        // The id falls back to the course id and the type to "course", matching enqueue's
        // defaults. lastModified is the current time in milliseconds, as text.
        val model = DownloadModel(inputData.getString(Repository.ID) ?: courseId, inputData.getString(Repository.TITLE).orEmpty(),
            courseId, file.length(), file.path, url, inputData.getString(Repository.TYPE) ?: "course",
            DownloadState.DOWNLOADED.name, System.currentTimeMillis().toString())
        record(model)
        return Result.success()
    }

    companion object {
        /** Records [model] in download_model, replacing the row of its id. */
        suspend fun record(model: DownloadModel) =
            performSuspending(get<AppDatabase>(AppDatabase::class.java), false, true) { connection ->
                connection.prepare("INSERT OR REPLACE INTO download_model (id, title, courseId, size, path, url, " +
                    "type, downloadedState, lastModified) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)").use {
                    // Positions 1 to 3 are id, title and courseId, in the column order of the
                    // statement.
                    listOf(model.id, model.title, model.courseId).forEachIndexed { i, v -> it.bindText(i + 1, v) }
                    it.bindLong(4, model.size)
                    // Here i runs from 0 to 4, so path through lastModified bind to positions 5 to
                    // 9.
                    listOf(model.path, model.url, model.type, model.downloadedState, model.lastModified!!)
                        .forEachIndexed { i, v -> it.bindText(i + 5, v) }
                    it.step()
                }
            }
    }
}
