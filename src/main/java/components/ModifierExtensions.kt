package components

import androidx.compose.foundation.layout.displayCutoutPadding
import androidx.compose.foundation.layout.imePadding
import androidx.compose.ui.Modifier
import common.limitWidth

object ModifierExtensions {
    /** Keeps a screen's content clear of the display cutout. */
    fun screenPadding(modifier: Modifier): Modifier = modifier.displayCutoutPadding()
}

/** [ModifierExtensions.screenPadding] as the Kotlin screens call it. */
fun Modifier.applyScreenInsets(): Modifier = ModifierExtensions.screenPadding(this)

/** Above the soft keyboard. */
fun Modifier.applyKeyboardInsets(): Modifier = imePadding()

/** [limitWidth] as the Kotlin screens call it. */
fun Modifier.applyContentWidth(): Modifier = limitWidth(this)
