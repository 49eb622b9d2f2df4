/*
 * Toggles a field's sheet: when disabled, it loads field.value into valueState, sets the field's
 * valueMap entry false and enables; otherwise it hides the sheet, then disables.
 */
package app.ui.panel

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import form.FormField

@OptIn(ExperimentalMaterial3Api::class)
suspend fun fieldSyncEffect(
    source: SheetState,
    field: FormField,
    valueMap: MutableMap<String, Boolean>,
    enabledState: MutableState<Boolean>,
    valueState: MutableState<Any?>
) {
    if (!enabledState.value) {
        valueState.value = field.value
        valueMap[field.name] = false
        enabledState.value = true
    } else {
        source.hide()
        // Reached only after hide() returns, so a cancelled hide leaves the state enabled.
        enabledState.value = false
    }
}
