/*
 * Wraps content in a Box that, when visible, turns a context-menu gesture into an opened status at
 * the gesture's position, and shows the menu popup at that position while the status stays opened.
 * ContextMenuOverlay writes state.status and ContextMenuPopup reads it during composition, so the
 * popup appears after the write and is dropped once status is no longer OpenedStatus.
 */
package app.ui.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.round

@Composable
fun ContextMenuPopup(
    state: ContextMenuState,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
    content: ContextMenuScope.() -> Unit,
) {
    val status = state.status
    // Nothing is shown unless the menu has been opened at a position
    if (status !is OpenedStatus) return
    // Keyed on status, so opening again at another offset builds a new provider, and the Offset is
    // rounded to whole pixels once per opening.
    val popupPositionProvider = remember(status) {
        val position = status.offset.round()
        ContextMenuPopupPositionProvider { position }
    }
    ContextMenuPopupWindow(popupPositionProvider, onDismiss, modifier, content)
}

@Composable
fun ContextMenuOverlay(
    state: ContextMenuState,
    onDismiss: () -> Unit,
    menuContent: ContextMenuScope.() -> Unit,
    modifier: Modifier = Modifier,
    visible: Boolean,
    onOpenGesture: () -> Unit,
    content: @Composable () -> Unit,
) {
    // The open gesture is only attached when visible
    val finalModifier = if (visible) {
        val onOpen = remember(state, onOpenGesture) {
            { position: Offset ->
                onOpenGesture()
                // onOpenGesture runs before this write, so it still sees the previous status.
                state.status = OpenedStatus(position)
            }
        }
        modifier.contextMenuGestures(onOpen)
    } else {
        modifier
    }
    Box(finalModifier, propagateMinConstraints = true) {
        content()
        ContextMenuPopup(
            state = state,
            content = menuContent,
            onDismiss = onDismiss,
        )
    }
}
