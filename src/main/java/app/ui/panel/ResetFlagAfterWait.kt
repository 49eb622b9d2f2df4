package app.ui.panel

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalMaterial3Api::class)
class ResetFlagAfterWait(
    private val sheetState: SheetState,
    private val flagState: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The flag is cleared only after hide() returns. If hide() throws, the flag stays true.
        sheetState.hide()
        flagState.value = false
    }
}
