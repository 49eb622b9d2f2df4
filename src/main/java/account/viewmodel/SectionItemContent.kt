/*
 * Draws one status section as a lazy item's content by passing the stored status, expanded flag,
 * items and click callback to CourseContentBox.section. When changed is 16, the masked bits equal
 * 16 and the composer may skip to the group's end instead.
 */
package account.viewmodel

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import app.sync.CourseContentBox
import dates.DatesSection as DateStatus

/** A list item of the course's dates: the section of one status (kind 1). */
class SectionItemContent(
    val status: DateStatus,
    val expanded: Boolean,
    val items: List<Any?>,
    val onItemClick: (Any?) -> Unit,
    val kind: Int,
) : (LazyItemScope, Composer, Int) -> Unit {
    override fun invoke(itemScope: LazyItemScope, composer: Composer, changed: Int) {
        if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
            CourseContentBox.section(status, expanded, items, onItemClick, composer, 6)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
