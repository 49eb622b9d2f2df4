package app.icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayArrow

/** The icon of a video item. */
object VideoIcons {
    fun icon() = Icons.Default.PlayArrow
}
