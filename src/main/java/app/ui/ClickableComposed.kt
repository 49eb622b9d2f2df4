/*
 * Adds a click target with no indication and an empty click action to the given modifier, reusing
 * one MutableInteractionSource kept in the composer's remembered slot.
 */
package app.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

class ClickableComposed : (Modifier, Composer, Int) -> Modifier {
    override fun invoke(
        modifier: Modifier,
        composer: Composer,
        changed: Int
    ): Modifier {
        composer.startReplaceableGroup(2007241949)
        // The interaction source is kept across recompositions.
        var interactionSource = composer.rememberedValue()
        // Composer.Empty means nothing has been remembered in this group yet. The source is
        // therefore created only on first composition, and the same object is returned after that.
        if (interactionSource == Composer.Empty) {
            interactionSource = MutableInteractionSource()
            composer.updateRememberedValue(interactionSource)
        }
        val result = modifier.then(
            Modifier.clickable(
                interactionSource = interactionSource as MutableInteractionSource,
                indication = null
            ) {
            }
        )
        composer.endReplaceableGroup()
        return result
    }
}
