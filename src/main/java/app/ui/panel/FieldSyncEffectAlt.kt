/*
 * Same toggle as fieldSyncEffect, written with an early return: an enabled state hides the sheet
 * and disables, otherwise field.value is loaded, its valueMap entry set false and the state
 * enabled.
 */
package app.ui.panel

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import form.FormField

@OptIn(ExperimentalMaterial3Api::class)
suspend fun fieldSyncEffectAlt(
    source: SheetState,
    field: FormField,
    valueMap: MutableMap<String, Boolean>,
    enabledState: MutableState<Boolean>,
    valueState: MutableState<Any?>
) {
    if (enabledState.value) {
        source.hide()
        enabledState.value = false
        return
    }

    valueState.value = field.value
    valueMap[field.name] = false
    enabledState.value = true
}
