/*
 * A lowered composable lambda draws an icon tinted with a packed colour, or skips its group when
 * Compose reports that nothing needs redrawing.
 */
package app.ui.compose3

import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.vector.ImageVector
import app.compose.bridge.Composables

/** An icon button's content: [icon] tinted with the packed colour [tint]. */
class IconContent(val icon: ImageVector, val tint: Long, val kind: Int) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as Composer
        val changed = p2 as Int
        // The low bits of changed are passed to shouldExecute, which decides between drawing and
        // skipping.
        if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
            Composables.Icon(icon, tint, composer)
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }
}
