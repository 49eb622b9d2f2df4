package app.ui.compose2

import androidx.compose.ui.focus.FocusManager

/** Kind 2: the search field's keyboard action; it takes the focus off the field, which hides the keyboard. */
class FocusLambda(val focusManager: FocusManager, val kind: Int) : () -> Unit {
    override fun invoke() {
        focusManager.clearFocus()
    }
}
