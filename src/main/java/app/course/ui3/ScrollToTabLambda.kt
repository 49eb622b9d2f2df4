package app.course.ui3

import androidx.compose.foundation.pager.PagerState
import container.CourseContainerTabs as CourseTab

/**
 * Reports the tab of the current pager page.
 * Resolves the [CourseTab] at [PagerState.currentPage] of [pagerState] and passes it to
 * [onTabSelected].
 *
 * @param pagerState The [PagerState] for the course content pager.
 * @param onTabSelected Callback that receives the tab of the current page.
 */
class ScrollToTabLambda(
    val pagerState: PagerState,
    val onTabSelected: (CourseTab) -> Unit
) {
    suspend operator fun invoke() {
        // currentPage is mapped to a tab by declaration order; a page outside CourseTab.entries
        // throws instead of reporting a tab.
        CourseTab.entries[pagerState.currentPage].also {
            onTabSelected(it)
        }
    }
}
