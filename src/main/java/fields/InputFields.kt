@file:Suppress("UNCHECKED_CAST")

package fields

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType

/** The app's form fields, in the compiled form that the lowered screens call. */
object InputFields {
    /**
     * A labelled one-line field that keeps its own text and hands each edit to [onValueChange]; with
     * [isError] it shows [errorText] below. The keyboard's done action runs [onImeAction].
     */
    fun textField(
        modifier: Modifier, label: String, hint: String, isError: Boolean, errorText: String,
        onValueChange: (Any?) -> Any?, keyboardType: KeyboardType, onImeAction: (Any?) -> Any?, composer: Composer,
        changed: Int, defaults: Int
    ) {
        val content: @Composable () -> Unit = {
            var text by rememberSaveable { mutableStateOf("") }
            OutlinedTextField(
                value = text,
                onValueChange = {
                    text = it
                    onValueChange(it)
                },
                modifier = modifier,
                label = { Text(label) },
                placeholder = { Text(hint) },
                isError = isError,
                supportingText = if (isError) ({ Text(errorText) }) else null,
                keyboardOptions = KeyboardOptions(keyboardType = keyboardType, imeAction = ImeAction.Done),
                keyboardActions = KeyboardActions(onDone = { onImeAction(this) }),
                singleLine = true,
            )
        }
        (content as (Composer, Int) -> Unit)(composer, 0)
    }
}
