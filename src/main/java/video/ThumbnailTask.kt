package video

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaMetadataRetriever
import app.common.ThumbnailCache
import java.util.concurrent.Callable

/**
 * The thumbnail of the video at [url]: the one cached for it, else the video's first frame, which is then
 * cached; null when the video cannot be read.
 */
class ThumbnailTask(private val url: String, private val context: Context) : Callable<Bitmap?> {
    override fun call(): Bitmap? {
        val file = ThumbnailCache.getThumbnailFile(context, url)
        if (file.exists()) {
            BitmapFactory.decodeFile(file.path)?.let { return it }
        }
        val retriever = MediaMetadataRetriever()
        try {
            retriever.setDataSource(url, HashMap())
            val frame = retriever.getFrameAtTime(0) ?: return null
            ThumbnailCache.saveThumbnail(context, url, frame)
            return frame
        } finally {
            retriever.release()
        }
    }
}
