/*
 * Builds a full-width, centred Row whose selection state, enabled flag and click action come from
 * the constructor. Each invoke reads the stored fields afresh, so new values take effect only
 * through a new instance.
 */
package app.dialog

import androidx.compose.foundation.Indication
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.selection.selectable
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role

/**
 * Selectable, full-width row that shows [content] and calls [resetCallAction] when clicked.
 */
class SelectableItemContent(
    val modifier: Modifier,
    val selected: Boolean,
    indication: SelectionIndication,
    val enabled: Boolean,
    val resetCallAction: () -> Unit,
    val content: @Composable RowScope.() -> Unit
) {
    /**
     * The SelectionIndication parameter is kept as an Indication, the type that selectable
     * accepts.
     */
    val indication: Indication = indication

    @Composable
    operator fun invoke() {
        // The caller's modifier comes first, then selectable, then fillMaxWidth. Role.Tab makes
        // accessibility services announce the row as a tab.
        Row(
            modifier = modifier
                .selectable(
                    selected = selected,
                    interactionSource = null,
                    indication = indication,
                    enabled = enabled,
                    role = Role.Tab,
                    onClick = resetCallAction
                )
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
            content = content
        )
    }
}
