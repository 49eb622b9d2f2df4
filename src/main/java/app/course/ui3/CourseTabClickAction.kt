/*
 * Handles a course tab click: it starts a pager scroll in the given scope and, without waiting for
 * it, logs a click event built from the view model's course fields and the tab at the same index.
 */
package app.course.ui3

import androidx.compose.foundation.pager.PagerState
import container.CourseContainerTabs as CourseTab
import app.agreement.AnalyticsEvent
import app.agreement.AnalyticsParam
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Click action that scrolls the course content pager to a specific tab and logs the
 * [AnalyticsEvent.COURSE_CONTENT_TAB_CLICK] analytics event with the selected tab name.
 */
class CourseTabClickAction(
    val scope: CoroutineScope,
    val viewModel: CourseAnalyticsViewModel,
    val index: Int,
    val pagerState: PagerState
) : () -> Unit {
    /**
     * index must be valid for CourseTab.entries; an out-of-range value throws there after the
     * scroll is already launched.
     */
    override fun invoke() {
        scope.launch { ScrollToPageLambda(pagerState, index).invoke() }
        // tab.name is the enum constant's declared name.
        CourseTab.entries[index].also { tab ->
            viewModel.analytics.logEvent(
                AnalyticsEvent.COURSE_CONTENT_TAB_CLICK.eventName(),
                buildMap {
                    // buildMap keeps insertion order, so the parameters are logged in this order.
                    put(AnalyticsParam.NAME.key(), AnalyticsEvent.COURSE_CONTENT_TAB_CLICK.value())
                    put(AnalyticsParam.COURSE_ID.key(), viewModel.courseId)
                    put(AnalyticsParam.COURSE_NAME.key(), viewModel.courseTitle)
                    put(AnalyticsParam.TAB_NAME.key(), tab.name)
                }
            )
        }
    }
}
