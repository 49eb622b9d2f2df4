/*
 * A lowered row-scope lambda fills an outlined button. It draws the label as a bold size 17
 * heading in textColor, then calls the optional trailing composable. It skips the whole group when
 * Compose reports nothing to redraw.
 */
package app.ui.compose3

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import app.compose.bridge.Composables

/** The outlined button's content: its label in the size 17 heading style, then the trailing content if any. */
class LabeledButtonContent(
    val trailing: ((Composer, Int) -> Unit)?,
    val label: String,
    val textColor: Long
) : (Any?, Any?, Any?) -> Any? {

    override operator fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        p1 as RowScope
        val composer = p2 as Composer
        val changed = p3 as Int
        if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
            // With defaults 2, bit 4 is clear (2 and 4 is 0), so textColor is used rather than the
            // default text colour.
            val style = CourseInfoStyles.heading(CourseInfoStyles.instance, 17, textColor, 2)
            Composables.Text(label, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, style, composer, 0, 0, 131070)
            composer.startReplaceGroup(1990377196)
            trailing?.invoke(composer, 0)
            composer.endReplaceGroup()
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }
}
