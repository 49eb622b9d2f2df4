package app.courseinfo

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope

class DecrementLambda(private val counter: PagerState) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // No lower bound is checked here, so the index may go below zero; animateScrollToPage keeps it in range.
        counter.animateScrollToPage(counter.currentPage - 1)
    }
}
