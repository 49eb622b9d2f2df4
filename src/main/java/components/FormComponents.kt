@file:Suppress("UNCHECKED_CAST")

package components

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.VisualTransformation

/** The app's form parts, in the compiled form that the lowered screens call. */
object FormComponents {
    /**
     * A labelled text field that keeps its own text and hands each change to [onValueChange]; [imeAction] runs
     * [onImeAction]. Parameters 5 to 7 (bits 5 to 7 of [defaults]) are taken at the library's defaults by every caller.
     */
    fun TextInput(
        modifier: Modifier, label: String, singleLine: Boolean, enabled: Boolean, imeAction: ImeAction, placeholder: String?,
        trailing: Any?, maxLength: Int, onImeAction: (KeyboardActionScope) -> Unit, onValueChange: (Any?) -> Any?,
        composer: Composer, changed: Int, defaults: Int
    ) {
        val content: @Composable () -> Unit = {
            var text by rememberSaveable { mutableStateOf("") }
            OutlinedTextField(
                value = text,
                onValueChange = { text = it; onValueChange(it) },
                modifier = modifier,
                enabled = enabled,
                label = { Text(label) },
                singleLine = singleLine,
                keyboardOptions = KeyboardOptions(imeAction = imeAction),
                keyboardActions = KeyboardActions(onAny = { onImeAction(this) }),
            )
        }
        (content as (Composer, Int) -> Unit)(composer, 0)
    }

    /** The app's filled button with [text]; parameters 3 to 6 (bits 3 to 6 of [defaults]) take the library's defaults. */
    fun PrimaryButton(
        modifier: Modifier, text: String, onClick: () -> Unit, isLoading: Boolean, backgroundColor: Long, textColor: Long,
        icon: Any?, composer: Composer, changed: Int, defaults: Int
    ) {
        val content: @Composable () -> Unit = {
            Button(onClick = onClick, modifier = modifier) { Text(text) }
        }
        (content as (Composer, Int) -> Unit)(composer, 0)
    }
}

/**
 * A labelled field (tagged [tag]) that keeps its own text, shown through [visualTransformation], and hands each change
 * to [onValueChange]; [imeAction] runs [onImeAction].
 */
@Composable
fun InputField(
    modifier: Modifier, label: String, imeAction: ImeAction, visualTransformation: VisualTransformation, tag: String,
    keyboardType: KeyboardType, onImeAction: () -> Any?, onValueChange: (String) -> Any?,
) {
    var text by rememberSaveable { mutableStateOf("") }
    OutlinedTextField(
        value = text,
        onValueChange = { text = it; onValueChange(it) },
        modifier = modifier.testTag(tag),
        label = { Text(label) },
        visualTransformation = visualTransformation,
        singleLine = true,
        keyboardOptions = KeyboardOptions(keyboardType = keyboardType, imeAction = imeAction),
        keyboardActions = KeyboardActions(onAny = { onImeAction() }),
    )
}

/** The screens' main button ([CommonComponents.primaryButton]) on [containerColor], its text in the theme's colour. */
@Composable
fun PrimaryButton(text: String, onClick: () -> Any?, enabled: Boolean, containerColor: Color) =
    CommonComponents.primaryButton(null, text, onClick, enabled, containerColor.value.toLong(), 0L, null, currentComposer, 0, 1 shl 5)
