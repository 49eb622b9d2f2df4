/*
 * Lets callers in Compose's lowered calling form, which pass a Composer and bit masks, draw
 * app.login's OutlinedField. The field's call is wrapped in a composable lambda and invoked with
 * the given composer.
 */
package authui

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.text.input.VisualTransformation
import app.login.OutlinedField

/** The sign-in form's fields, called in their compiled form by the lowered form. */
object AuthFields {
    /** app.login's OutlinedField; [defaults] bits 6, 7 and 8 take its default actions, transformation and trailing icon. */
    @Suppress("UNCHECKED_CAST")
    fun LoginTextField(
        label: String, value: String, onValueChange: (Any?) -> Any?, placeholder: String, errorText: String?,
        keyboardOptions: KeyboardOptions, keyboardActions: KeyboardActions?, visualTransformation: VisualTransformation?,
        trailingIcon: Any?, composer: Composer, changed: Int, defaults: Int
    ) {
        // The trailing icon arrives untyped, so it is cast back to a composable lambda; a null
        // stays null.
        val trailing = trailingIcon?.let { it as @Composable () -> Unit }
        // A set default bit or a null argument selects the field's default. For example, defaults
        // 192 (bits 6 and 7) gives KeyboardActions.Default and VisualTransformation.None but keeps
        // the given trailing icon.
        val content: @Composable () -> Unit = {
            OutlinedField(
                label, value, { onValueChange(it) }, placeholder, errorText, keyboardOptions,
                if (defaults and 64 != 0 || keyboardActions == null) KeyboardActions.Default else keyboardActions,
                if (defaults and 128 != 0 || visualTransformation == null) VisualTransformation.None else visualTransformation,
                if (defaults and 256 != 0) null else trailing,
            )
        }
        (content as (Composer, Int) -> Unit)(composer, 0)
    }
}
