package app.ui.compose3

import H.A0_2
import app.dialog.Z2_2
import n0.u_2

class ButtonLabelContent(
    val label: String,
    val textColor: Long
) : (Any?, Any?, Any?) -> Any? {

    /**
     * Draws the label in the size 17 heading style using textColor. The empty group after the text
     * must keep its b0 and q(false) paired.
     */
    override operator fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        p1 as A0_2
        val composer = p2 as u_2
        val changed = p3 as Int
        if (composer.S(changed and 1, (changed and 0x11) != 16)) {
            val style = CourseInfoStyles.heading(CourseInfoStyles.instance, 17, textColor, 2)
            Z2_2.b(label, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, style, composer, 0, 0, 131070)
            composer.b0(1851588658)
            composer.q(false)
        } else {
            composer.V()
        }
        return Unit
    }
}
