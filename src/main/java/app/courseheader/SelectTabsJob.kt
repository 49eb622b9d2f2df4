/*
 * Coroutine block that moves two pagers without animation. Both target indexes come from the
 * CourseContainerTabs entry order.
 */
package app.courseheader

import androidx.compose.foundation.pager.PagerState
import container.CourseContainerTabs as CourseTab
import container.CourseContainerTabs as HomeSection
import kotlinx.coroutines.CoroutineScope

class SelectTabsJob(
    private val pagerState: PagerState,
    private val tabState: PagerState,
    private val tab: CourseTab,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Switch to the content section first, then to the requested tab.
        pagerState.scrollToPage(HomeSection.entries.indexOf(HomeSection.CONTENT))
        // This runs only after the outer scroll has returned, because the two suspend calls are
        // sequential.
        tabState.scrollToPage(CourseTab.entries.indexOf(tab))
    }
}
