/*
 * Coroutine block that animates the lazy list to the item whose index equals the pager's current
 * page, read when the block runs; page 4 scrolls to item 4.
 */
package app.courseheader

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope

class SetListPositionJob(
    private val listState: LazyListState,
    private val pagerState: PagerState,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        listState.animateScrollToItem(pagerState.currentPage)
    }
}
