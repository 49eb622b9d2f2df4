/*
 * Runs as a suspend function on a coroutine scope. When loadingState is false, it clears focus and
 * resets resultState to an empty text value. Otherwise it does nothing.
 */
package app.profile

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.text.input.TextFieldValue
import kotlinx.coroutines.CoroutineScope

/** Once the editor is closed, drops focus and clears the entered text. */
class ProfileLoadCoroutine(
    val focusManager: FocusManager,
    val loadingState: MutableState<Boolean>,
    val resultState: MutableState<TextFieldValue>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (!loadingState.value) {
            focusManager.clearFocus()
            resultState.value = TextFieldValue()
        }
    }
}
