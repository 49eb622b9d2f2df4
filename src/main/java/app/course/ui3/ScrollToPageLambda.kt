package app.course.ui3

import androidx.compose.foundation.pager.PagerState

/**
 * Scrolls the course pager to a fixed page via [PagerState.scrollToPage].
 * @property pagerState The [PagerState] instance driving the course content display.
 * @property pageIndex The index of the target page.
 */
class ScrollToPageLambda(
    val pagerState: PagerState,
    val pageIndex: Int
) {
    /**
     * Scrolls [pagerState] to [pageIndex].
     */
    suspend operator fun invoke() {
        // This jumps without animation and suspends, so it must run inside a coroutine, as
        // CourseTabClickAction does.
        pagerState.scrollToPage(pageIndex)
    }
}
