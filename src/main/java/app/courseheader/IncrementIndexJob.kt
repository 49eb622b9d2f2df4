/*
 * Coroutine block that animates the pager to the page after the current one, for example from 2 to
 * 3.
 */
package app.courseheader

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope

class IncrementIndexJob(
    private val pagerState: PagerState,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        pagerState.animateScrollToPage(pagerState.currentPage + 1)
    }
}
