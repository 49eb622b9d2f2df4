/*
 * Fetches video thumbnails through ThumbnailTask on one shared background thread. It stores them
 * as JPEG files under the app cache directory, at a path derived from the video URL.
 */
package app.common

import android.content.Context
import android.graphics.Bitmap
import video.ThumbnailTask
import java.io.File
import java.io.FileOutputStream
import java.security.MessageDigest
import java.util.concurrent.Callable
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

object ThumbnailCache {
    /**
     * A single worker runs tasks one at a time, so a request queued behind a slow one spends part
     * of its 5-second wait in the queue.
     */
    private val executor: ExecutorService = Executors.newSingleThreadExecutor()

    /**
     * Blocks the calling thread until the task returns or the wait ends; any failure gives null.
     */
    fun loadThumbnail(context: Context, url: String): Bitmap? {
        val task: Callable<Bitmap?> = ThumbnailTask(url, context)
        var future: Future<Bitmap?>? = null
        try {
            future = executor.submit(task)
            // After 5 seconds the caller gets null and the task is cancelled, freeing the worker.
            return future.get(5000, TimeUnit.MILLISECONDS) // Wait up to 5 seconds
        } catch (e: TimeoutException) {
            future?.cancel(true)
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    fun getThumbnailFile(context: Context, url: String): File {
        val dir = context.cacheDir
        // Each URL maps to cacheDir/video_thumbnails/ plus the 32-hex-digit MD5 of its bytes and
        // .jpg, so the same URL always gives the same file. Whether the file exists is not
        // checked.
        return File(
            dir, "video_thumbnails/" +
                    MessageDigest.getInstance("MD5").digest(url.toByteArray())
                        .joinToString("") {
                            "%02x".format(it)
                        } + ".jpg"
        )
    }

    fun saveThumbnail(context: Context, url: String, bitmap: Bitmap) {
        try {
            val file = getThumbnailFile(context, url)
            // Creates the video_thumbnails folder on first save. An existing file is overwritten,
            // and any failure is only logged.
            file.parentFile?.mkdirs()
            FileOutputStream(file).use { out ->
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
