package app.courseinfo

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope

class IncrementLambda(private val counter: PagerState) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // No bound is checked here; the new index is passed to animateScrollToPage, which keeps it in range.
        counter.animateScrollToPage(counter.currentPage + 1)
    }
}
