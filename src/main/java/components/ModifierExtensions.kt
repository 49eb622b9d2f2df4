package components

import androidx.compose.foundation.layout.displayCutoutPadding
import androidx.compose.ui.Modifier

object ModifierExtensions {
    /** Keeps a screen's content clear of the display cutout. */
    fun screenPadding(modifier: Modifier): Modifier = modifier.displayCutoutPadding()
}
