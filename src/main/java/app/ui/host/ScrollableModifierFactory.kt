/*
 * Adds an empty click handler with no indication to the given modifier, so the element takes
 * clicks but shows no ripple.
 */
package app.ui.host

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

// Makes the modifier clickable without any indication
@Suppress("FunctionName")
fun ScrollableModifierFactory(modifier: Modifier): Modifier {
    // composed lets remember keep one interaction source per element across recompositions.
    return modifier.composed {
        then(
            Modifier.clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null
            ) {}
        )
    }
}
