package app.courses

import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController

/**
 * A null uiState is skipped, but onReloadClick still clears the focus.
 */
fun sideEffectJob(uiState: SoftwareKeyboardController?, onReloadClick: FocusManager) {
    if (uiState != null) {
        uiState.hide()
    }
    onReloadClick.clearFocus()
}
