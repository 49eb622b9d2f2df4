/*
 * Animates the pager one page past its current page each time this suspend function is invoked.
 */
package app.courseinfo

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope

class IncrementLambdaAlt(private val pagerState: PagerState) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        pagerState.animateScrollToPage(pagerState.currentPage + 1)
    }
}
