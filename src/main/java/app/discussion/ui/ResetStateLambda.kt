/*
 * Coroutine body that, while hasLoaded is false, drops focus and resets the result field to an
 * empty TextFieldValue with no text and the cursor at zero; once hasLoaded is true it does
 * nothing.
 */
package app.discussion.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.text.input.TextFieldValue
import kotlinx.coroutines.CoroutineScope

class ResetStateLambda(
    private val focusManager: FocusManager,
    private val hasLoaded: MutableState<Boolean>,
    private val resultState: MutableState<TextFieldValue>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (!hasLoaded.value) {
            focusManager.clearFocus()
            resultState.value = TextFieldValue()
        }
    }
}
