package app.ui.panel

import app.dialog.Y1_2
import kotlinx.coroutines.CoroutineScope
import n0.l0_2

class ResetFlagAfterWait(
    private val sheetState: Y1_2,
    private val flagState: l0_2<Boolean>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The flag is cleared only after c() returns. If c() throws, the flag stays true.
        sheetState.c()
        flagState.value = false
    }
}
