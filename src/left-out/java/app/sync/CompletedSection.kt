package app.sync

import model.DateStatus

/**
 * This item content draws only the COMPLETED status section, with its expanded flag and click
 * handler.
 */
class CompletedSection(
    val expanded: Boolean,
    val items: List<Any?>,
    val onItemClick: (Any?) -> Unit,
) : (J.c_2, n0.u_2, Int) -> Unit {

    override fun invoke(itemScope: J.c_2, composer: n0.u_2, changed: Int) {
        if (composer.S(changed and 1, (changed and 0x11) != 16)) {
            CourseContentBox.section(DateStatus.COMPLETED, expanded, items, onItemClick, composer, 6)
        } else {
            composer.V()
        }
    }
}
