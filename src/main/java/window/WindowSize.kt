package window

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalConfiguration

/** The window's width class: compact below 600 dp (a phone held upright), expanded from 600 dp on. */
class WindowSize(val widthDp: Int) {
    val isCompact: Boolean get() = widthDp < 600

    fun isExpanded(): Boolean = !isCompact
}

/** The size of the window that the composition runs in; it changes with the configuration. */
@Composable
fun rememberWindowSize(): WindowSize {
    val widthDp = LocalConfiguration.current.screenWidthDp
    return remember(widthDp) { WindowSize(widthDp) }
}

/** [expanded] in an expanded window, [compact] in a compact one. */
fun <T> WindowSize.windowSizeValue(expanded: T, compact: T): T = if (isExpanded()) expanded else compact
