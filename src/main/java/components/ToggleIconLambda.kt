/*
 * Shows a text button that flips a shared boolean between shown and hidden. Its label is the hide
 * text while the value is true and the show text otherwise, and the composer and change flags
 * arrive as its two untyped arguments.
 */
package components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import app.compose.bridge.Composables
import org.openedx.app.R

/** The password field's trailing button (kind 2): shows or hides the password. */
class ToggleIconLambda(private val visible: MutableState<Any?>, private val kind: Int) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as Composer
        val changed = p2 as Int
        if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
            val shown = visible.value as Boolean
            val label = Composables.stringResource(if (shown) R.string.sign_in_hide_password else R.string.sign_in_show_password, composer)
            // Each click writes the negation of the value read here, so the button toggles.
            Composables.TextLabelButton(label, { visible.value = !shown }, composer)
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }
}
