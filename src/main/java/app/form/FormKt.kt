@file:Suppress("UNCHECKED_CAST")

package app.form

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import app.theme.appColors
import app.theme.appTypography
import form.FieldType
import form.FormField
import org.openedx.app.R

/**
 * The registration form's field composables, in the compiled form that the lowered sign-up screen calls.
 * [showErrorMap] holds, by field name, false for a field whose error is hidden: a field's error shows until
 * the user edits the field, and the create-account click shows them all again. [onSelectClick] opens the
 * option sheet of a select field and [expandedFields] keeps that sheet's state; the form model has no select
 * type yet, so no field calls them.
 */
object FormKt {
    fun requiredFields(
        fields: List<*>, showErrorMap: Map<*, *>, expandedFields: Map<*, *>, onFieldUpdated: (Any?, Any?) -> Any?,
        onSelectClick: Function3<Any?, Any?, Any?, Any?>, composer: Composer, changed: Int
    ) = fields(fields, showErrorMap, expandedFields, onSelectClick, onFieldUpdated, null, composer, changed, 32)

    /** The link that shows or hides the optional fields; a click hands [onToggle] the other state. */
    fun optionalFieldsToggle(modifier: Modifier, expanded: Boolean, onToggle: (Any?) -> Any?, composer: Composer, changed: Int) {
        val content: @Composable () -> Unit = {
            TextButton(onClick = { onToggle(!expanded) }, modifier = modifier) {
                Text(
                    stringResource(if (expanded) R.string.sign_up_hide_optional_fields else R.string.sign_up_show_optional_fields),
                    color = MaterialTheme.appColors.textPrimary, style = MaterialTheme.appTypography.labelLarge
                )
            }
        }
        (content as (Composer, Int) -> Unit)(composer, 0)
    }

    /**
     * The fields of [fields] one below the other: a [FormField] as a text field (its label with " *" when
     * required, its error below it), any other text (the agreement) as it is. [defaults] bit 5 takes no
     * [onLinkClick]; the agreement's links open through the text's own link annotations.
     */
    fun fields(
        fields: List<*>, showErrorMap: Map<*, *>, expandedFields: Map<*, *>, onSelectClick: Function3<Any?, Any?, Any?, Any?>,
        onFieldUpdated: (Any?, Any?) -> Any?, onLinkClick: ((Any?, Any?) -> Any?)?, composer: Composer, changed: Int,
        defaults: Int
    ) {
        val content: @Composable () -> Unit = {
            Column(Modifier.fillMaxWidth()) {
                fields.forEach { field ->
                    when (field) {
                        is FormField -> InputField(field, showErrorMap as MutableMap<String, Boolean>, onFieldUpdated)
                        is AnnotatedString -> Text(
                            field, Modifier.padding(vertical = 8.dp), color = MaterialTheme.appColors.textSecondary,
                            style = MaterialTheme.appTypography.bodySmall
                        )
                    }
                }
            }
        }
        (content as (Composer, Int) -> Unit)(composer, 0)
    }

    /** A password field hides its text until the user shows it with the field's own button. */
    @Composable
    private fun InputField(field: FormField, showErrorMap: MutableMap<String, Boolean>, onFieldUpdated: (Any?, Any?) -> Any?) {
        var passwordVisible by rememberSaveable(field.name) { mutableStateOf(false) }
        val showError = field.error.isNotEmpty() && showErrorMap[field.name] != false
        OutlinedTextField(
            value = field.value,
            onValueChange = {
                showErrorMap[field.name] = false
                onFieldUpdated(field.name, it)
            },
            modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp).testTag(field.name),
            label = { Text(if (field.required) field.label + " *" else field.label) },
            isError = showError,
            supportingText = if (showError) ({ Text(field.error) }) else null,
            visualTransformation = if (field.type == FieldType.PASSWORD && !passwordVisible) {
                PasswordVisualTransformation()
            } else {
                VisualTransformation.None
            },
            trailingIcon = if (field.type == FieldType.PASSWORD) ({
                TextButton(onClick = { passwordVisible = !passwordVisible }, Modifier.testTag("btn_password_visibility")) {
                    Text(stringResource(if (passwordVisible) R.string.sign_in_hide_password else R.string.sign_in_show_password))
                }
            }) else null,
            singleLine = true
        )
    }
}
