package app.sync

import app.feedback.ScreenLambda
import model.DateStatus
import app.functions.ContentLambda
import screen.ScreenState
import account.viewmodel.SectionItemContent

/**
 * This fills the lazy list in a fixed order: an optional header, the content block, the COMPLETED
 * section, then the remaining statuses in map key order.
 */
class CourseListContent(
    val uiState: UiState,
    val headerEnabled: Boolean,
    val screenState: ScreenState,
    val onHeaderAction: () -> Unit,
    val onContentAction: () -> Unit,
    val expanded: Boolean,
    val onItemClick: (Any?) -> Unit,
) : (J.i_2) -> Unit {

    override fun invoke(listScope: J.i_2) {
        val state = uiState
        // This is built only for Loaded; any other state fails this cast.
        val section = (state as Loaded).section
        val dates = section.dates
        val sections = section.sections

        if (dates.shouldShow(headerEnabled)) {
            val header = ScreenLambda(screenState, dates, onHeaderAction, 7)
            J.i_2.e(listScope, v0.c_2(header, true, 52097049))
        }

        val content = ContentLambda(10, onContentAction, state)
        J.i_2.e(listScope, v0.c_2(content, true, 908384148))

        val completed = DateStatus.COMPLETED
        val completedItems = sections[completed] as List<Any?>?
        val isExpanded = expanded
        val itemClick = onItemClick
        // A missing or empty COMPLETED list adds no item.
        if (completedItems != null && !completedItems.isEmpty()) {
            val completedSection = CompletedSection(isExpanded, completedItems, itemClick)
            J.i_2.e(listScope, v0.c_2(completedSection, true, 1748313064))
        }

        // All statuses except the first COMPLETED key, which is shown above
        val keys = sections.keys
        // LinkedHashSet keeps the map's key order for the remaining sections.
        val remaining = LinkedHashSet<Any?>(db.O_2.a(keys.size))
        var completedSkipped = false
        for (key in keys) {
            val include: Boolean
            // Map keys are unique, so COMPLETED is dropped exactly once and every other key is
            // kept.
            if (!completedSkipped && key == completed) {
                completedSkipped = true
                include = false
            } else {
                include = true
            }
            if (include) {
                remaining.add(key)
            }
        }

        for (status in db.E_2.R(remaining) as List<DateStatus>) {
            val items = sections[status] as List<Any?>?
            if (items != null && !items.isEmpty()) {
                val sectionContent = SectionItemContent(status, isExpanded, items, itemClick, 1)
                J.i_2.e(listScope, v0.c_2(sectionContent, true, 1395147747))
            }
        }
    }
}
