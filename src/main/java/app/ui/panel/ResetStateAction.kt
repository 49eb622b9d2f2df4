package app.ui.panel

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.text.input.TextFieldValue
import kotlinx.coroutines.CoroutineScope

class ResetStateAction(
    private val focusManager: FocusManager,
    private val flagState: MutableState<Boolean>,
    private val stateHolder: MutableState<TextFieldValue>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // This does nothing while the flag is true. When it is false, focus is cleared first, and
        // then the holder is replaced.
        if (!flagState.value) {
            focusManager.clearFocus()
            stateHolder.value = TextFieldValue("")
        }
    }
}
