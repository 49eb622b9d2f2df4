package app.ui.components

import androidx.compose.foundation.layout.displayCutoutPadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.ui.Modifier

/** The insets that the lowered screens keep their parts clear of. */
object Modifiers {
    /** Below the status bar. */
    fun topInsets(modifier: Modifier): Modifier = modifier.statusBarsPadding()

    /** Above the navigation bar. */
    fun bottomInsets(modifier: Modifier): Modifier = modifier.navigationBarsPadding()

    /** Clear of a display cutout at the sides. */
    fun horizontalInsets(modifier: Modifier): Modifier = modifier.displayCutoutPadding()
}
