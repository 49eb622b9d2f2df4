package keyboard

import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.SoftwareKeyboardController
import kotlin.jvm.internal.FunctionBase

/**
 * Submits a one-field form, from its button (no argument) or from the keyboard's action (the
 * keyboard scope): hides the keyboard, flags a blank field and otherwise hands the trimmed text to
 * [onSubmit]. [kind] is the caller's selector: 5 is the keyboard's action, which takes the scope, and
 * the others are clicks; the arity tells Kotlin's function casts which of the two an instance is.
 */
class KeyboardSubmitAction(
    val keyboardController: SoftwareKeyboardController?,
    val onSubmit: (Any?) -> Any?,
    val text: MutableState<Any?>,
    val error: MutableState<Any?>,
    val kind: Int,
) : () -> Unit, (Any?) -> Unit, FunctionBase<Unit> {
    override val arity: Int get() = if (kind == 5) 1 else 0

    override fun invoke() {
        keyboardController?.hide()
        val value = text.value as String
        error.value = value.isBlank()
        if (!value.isBlank()) {
            onSubmit(value.trim())
        }
    }

    override fun invoke(scope: Any?) = invoke()
}
