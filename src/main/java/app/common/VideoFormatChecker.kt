/*
 * Checks whether a URL ends, case-sensitively, with any given suffix, such as VIDEO_EXTENSIONS.
 */
package app.common

object VideoFormatChecker {
    val VIDEO_EXTENSIONS = arrayOf(".mp4", ".m3u8")

    fun containsAnyFormat(videoUrl: String, vararg supportedFormats: String): Boolean {
        for (suffix in supportedFormats) {
            if (videoUrl.endsWith(suffix, false)) {
                return true
            }
        }
        return false
    }
}
