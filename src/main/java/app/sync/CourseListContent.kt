/*
 * Fills a lazy list for a loaded course-dates state: an optional dates header, a content item that
 * is always added, the COMPLETED section, then every other status section in the map's key order.
 * A status whose item list is null or empty adds no item. uiState is cast to Loaded without a
 * check; CourseStateContent builds this class only in its Loaded branch.
 */
@file:Suppress("UNCHECKED_CAST")

package app.sync

import app.feedback.ScreenLambda
import dates.DatesSection as DateStatus
import app.functions.ContentLambda
import window.WindowSize as ScreenState
import account.viewmodel.SectionItemContent
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.internal.composableLambdaInstance
import app.compose.bridge.Composables

class CourseListContent(
    val uiState: UiState,
    val headerEnabled: Boolean,
    val screenState: ScreenState,
    val onHeaderAction: () -> Unit,
    val onContentAction: () -> Unit,
    val expanded: Boolean,
    val onItemClick: (Any?) -> Unit,
) : (LazyListScope) -> Unit {

    override fun invoke(listScope: LazyListScope) {
        val state = uiState
        val section = (state as Loaded).section
        val dates = section.dates
        val sections = section.sections

        // The header item is added only when dates.shouldShow(headerEnabled) is true.
        if (dates.shouldShow(headerEnabled)) {
            val header = ScreenLambda(screenState, dates, onHeaderAction, 7)
            Composables.item(listScope, composableLambdaInstance(52097049, true, header))
        }

        val content = ContentLambda(10, onContentAction, state)
        Composables.item(listScope, composableLambdaInstance(908384148, true, content))

        val completed = DateStatus.COMPLETED
        val completedItems = sections[completed] as List<Any?>?
        val isExpanded = expanded
        val itemClick = onItemClick
        if (completedItems != null && !completedItems.isEmpty()) {
            val completedSection = CompletedSection(isExpanded, completedItems, itemClick)
            Composables.item(listScope, composableLambdaInstance(1748313064, true, completedSection))
        }

        // All statuses except the first COMPLETED key, which is shown above
        val keys = sections.keys
        // A LinkedHashSet keeps the map's key order: keys A, COMPLETED, B leave remaining as A, B.
        val remaining = LinkedHashSet<Any?>(keys.size)
        var completedSkipped = false
        for (key in keys) {
            val include: Boolean
            // Only the first key equal to COMPLETED is dropped; map keys are unique, so this just
            // removes COMPLETED, which was added above.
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

        // Each remaining status becomes its own SectionItemContent item with the shared expanded
        // flag and click handler.
        for (status in remaining.toList() as List<DateStatus>) {
            val items = sections[status] as List<Any?>?
            if (items != null && !items.isEmpty()) {
                val sectionContent = SectionItemContent(status, isExpanded, items, itemClick, 1)
                Composables.item(listScope, composableLambdaInstance(1395147747, true, sectionContent))
            }
        }
    }
}
