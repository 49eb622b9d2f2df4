/*
 * Draws the COMPLETED dates section of a lazy list item through CourseContentBox.section, using
 * the given expanded flag, items and click handler.
 */
package app.sync

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import dates.DatesSection as DateStatus

class CompletedSection(
    val expanded: Boolean,
    val items: List<Any?>,
    val onItemClick: (Any?) -> Unit,
) : (LazyItemScope, Composer, Int) -> Unit {

    override fun invoke(itemScope: LazyItemScope, composer: Composer, changed: Int) {
        // Skips only when changed & 0x11 equals 16: changed = 16 skips, while 17 or 0 draw the
        // section.
        if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
            CourseContentBox.section(DateStatus.COMPLETED, expanded, items, onItemClick, composer, 6)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
