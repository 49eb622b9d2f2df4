/*
 * Holds an optional link and bitmap, both null by default.
 */
package app.common

import android.graphics.Bitmap

data class VideoPreview(val link: String? = null, val bitmap: Bitmap? = null) {
    companion object
}
