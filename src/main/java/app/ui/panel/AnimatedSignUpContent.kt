/*
 * Composes the optional sign-up fields as the content of an animated visibility block. invoke
 * keeps a FieldChangeHandler in mode 0 among the composer's remembered values and passes it, with
 * state.optionalFields, both link maps and onSubmit, to FormKt.fields. Unlike the consent fields,
 * it passes null as the link-click handler.
 */
package app.ui.panel

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.SoftwareKeyboardController
import app.form.FormKt
import kotlinx.coroutines.CoroutineScope
import signup.SignUpUiState

/**
 * SignUpScreen builds this class with its own optionalLinks as links and its modifierState as
 * optionalLinks, so the names here do not match the caller's.
 */
@OptIn(ExperimentalMaterial3Api::class)
class AnimatedSignUpContent(

    val state: SignUpUiState,
    val links: Map<*, *>,
    val optionalLinks: Map<*, *>,
    val fieldsState: SoftwareKeyboardController?,
    val nameState: MutableState<Any?>,
    val emailState: MutableState<Any?>,
    val coroutineScope: CoroutineScope,
    val passwordState: MutableState<Any?>,
    val focusManager: SheetState,
    val checkboxState: MutableState<Any?>,
    val onSubmit: (Any?, Any?) -> Any?

) : (AnimatedVisibilityScope, Composer, Int) -> Unit {
    override fun invoke(
        scope: AnimatedVisibilityScope,
        composer: Composer,
        changed: Int
    ) {
        val optionalFields = state.optionalFields
        val handlerChanged = composer.changed(fieldsState) or composer.changed(nameState) or composer.changed(emailState) or
            composer.changedInstance(coroutineScope) or composer.changed(passwordState) or composer.changed(focusManager) or
            composer.changed(checkboxState) or composer.changedInstance(links)
        var onFieldChange = composer.rememberedValue()
        // The handler is rebuilt when any of the eight inputs reports a change or when the slot
        // still holds Composer.Empty on the first pass.
        if (handlerChanged || onFieldChange === Composer.Empty) {
            onFieldChange = FieldChangeHandler(
                fieldsState, nameState, coroutineScope, emailState, focusManager, links, passwordState,
                checkboxState, 0
            )
            composer.updateRememberedValue(onFieldChange)
        }
        FormKt.fields(
            optionalFields, links, optionalLinks, onFieldChange as Function3<Any?, Any?, Any?, Any?>, onSubmit, null,
            composer, 0, 32
        )
    }
}
