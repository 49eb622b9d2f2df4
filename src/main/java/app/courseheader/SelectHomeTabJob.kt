/*
 * Coroutine block that jumps the pager, without animation, to the index HOME holds in the
 * CourseContainerTabs entry order.
 */
package app.courseheader

import androidx.compose.foundation.pager.PagerState
import container.CourseContainerTabs as HomeSection
import kotlinx.coroutines.CoroutineScope

class SelectHomeTabJob(
    private val pagerState: PagerState,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        pagerState.scrollToPage(HomeSection.entries.indexOf(HomeSection.HOME))
    }
}
