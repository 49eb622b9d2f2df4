package app.common

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration

/** The window's width class: expanded on tablets and wide windows, compact on phones. */
data class WindowSize(val expanded: Boolean)

/** [expanded] in an expanded window, [compact] otherwise. */
fun <T> windowSizeValue(windowSize: WindowSize, expanded: T, compact: T): T =
    if (windowSize.expanded) expanded else compact

@Composable
fun rememberWindowSize(): WindowSize = WindowSize(LocalConfiguration.current.screenWidthDp >= 600)
