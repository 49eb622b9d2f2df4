/*
 * Toggles flagState. When the flag is false, it copies item.message into messageState, sets
 * item.key to false in tagMap, and sets the flag last. When the flag is true, it calls
 * sheetState.c() and clears the flag.
 */
package app.ui.panel

import app.dialog.Y1_2
import kotlinx.coroutines.CoroutineScope
import model.FieldModel
import n0.l0_2

class UpdateFlagAction(
    private val sheetState: Y1_2,
    private val item: FieldModel,
    private val tagMap: MutableMap<String, Boolean>,
    private val flagState: l0_2<Boolean>,
    private val messageState: l0_2<String>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (!(flagState.value as Boolean)) {
            messageState.value = this.item.message
            tagMap[this.item.key] = false
            flagState.value = true
        } else {
            sheetState.c()
            flagState.value = false
        }
    }
}
