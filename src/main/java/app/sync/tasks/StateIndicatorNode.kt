/*
 * Draws a translucent black overlay over the content to reflect press, hover and focus
 * interactions from the given source. onAttach collects interactions in the node's coroutine
 * scope, updates three flags and invalidates drawing, and draw then reads those flags. Pressed
 * takes priority over hover and focus.
 */
package app.sync.tasks

import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.HoverInteraction
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.node.DrawModifierNode
import androidx.compose.ui.node.invalidateDraw
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

internal class StateIndicatorNode(
    val interactionSource: MutableInteractionSource
) : Modifier.Node(), DrawModifierNode {
    private var pressed = false
    private var hovered = false
    private var focused = false

    override fun onAttach() {
        coroutineScope.launch {
            // Runs in the node's coroutineScope, which Compose cancels on detach. The flags hold
            // only the latest event, so with two overlapping presses the first Release already
            // clears pressed.
            interactionSource.interactions.collectLatest { interaction ->
                when (interaction) {
                    is PressInteraction.Press -> {
                        pressed = true
                    }
                    is PressInteraction.Release -> {
                        pressed = false
                    }
                    is PressInteraction.Cancel -> {
                        pressed = false
                    }
                    is HoverInteraction.Enter -> {
                        hovered = true
                    }
                    is HoverInteraction.Exit -> {
                        hovered = false
                    }
                    is FocusInteraction.Focus -> {
                        focused = true
                    }
                    is FocusInteraction.Unfocus -> {
                        focused = false
                    }
                }
                // Interaction types not matched above still reach this check and invalidate
                // drawing, even though no flag changed.
                if (isAttached) {
                    invalidateDraw()
                }
            }
        }
    }

    override fun ContentDrawScope.draw() {
        drawContent()
        if (pressed) {
            // The overlay covers the node's full size; when pressed and hovered are both set, only
            // the 0.3 layer is drawn.
            drawRect(color = Color.Black.copy(alpha = 0.3f), size = size)
        } else if (hovered || focused) {
            drawRect(color = Color.Black.copy(alpha = 0.1f), size = size)
        }
    }
}
