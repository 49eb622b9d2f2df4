/*
 * A click handler that moves a pager one page back by launching a coroutine in the given scope:
 * variant 0 launches ScrollToPreviousPage, and any other variant launches DecrementLambda, both
 * with the same pager state.
 */
package app.courseinfo

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** The back button's action: one page back, through ScrollToPreviousPage (variant 0) or DecrementLambda. */
class PreviousPageAction(private val scope: CoroutineScope, private val pagerState: PagerState, private val variant: Int) : () -> Unit {
    override fun invoke() {
        if (variant == 0) {
            @Suppress("UNCHECKED_CAST")
            scope.launch(block = ScrollToPreviousPage(pagerState, null) as suspend CoroutineScope.() -> Unit)
        } else {
            scope.launch(block = DecrementLambda(pagerState))
        }
    }
}
