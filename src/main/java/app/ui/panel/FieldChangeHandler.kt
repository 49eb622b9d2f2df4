package app.ui.panel

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.SoftwareKeyboardController
import form.FormField
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * A select field's click: hides the keyboard, gives the option sheet the field's label as its title and
 * opens the sheet on the field's value, or closes an open one. [mode] 1 is the required fields', 2 the
 * agreement's and 0 the optional fields' handler; mode 2 runs [fieldSyncEffectAlt].
 */
@OptIn(ExperimentalMaterial3Api::class)
class FieldChangeHandler(
    private val keyboardController: SoftwareKeyboardController?,
    private val selectedState: MutableState<Any?>,
    private val scope: CoroutineScope,
    private val optionsState: MutableState<Any?>,
    private val sheetState: SheetState,
    private val showErrorMap: Map<*, *>,
    private val sheetVisible: MutableState<Any?>,
    private val titleState: MutableState<Any?>,
    private val mode: Int
) : Function3<Any?, Any?, Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(field: Any?, options: Any?, unused: Any?): Any? {
        val formField = field as FormField
        keyboardController?.hide()
        titleState.value = formField.label
        optionsState.value = options
        val errors = showErrorMap as MutableMap<String, Boolean>
        val visible = sheetVisible as MutableState<Boolean>
        scope.launch {
            if (mode == 2) {
                fieldSyncEffectAlt(sheetState, formField, errors, visible, selectedState)
            } else {
                fieldSyncEffect(sheetState, formField, errors, visible, selectedState)
            }
        }
        return Unit
    }
}
