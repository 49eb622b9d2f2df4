package app.ui.compose2

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Reports [index] as selected, then scrolls the pager and the list to it. */
class LaunchSelectAction(
    val scope: CoroutineScope,
    val onIndexSelected: (Int) -> Unit,
    val index: Int,
    val pagerState: PagerState,
    val listState: LazyListState,
) : () -> Unit {

    override fun invoke() {
        // The callback runs first. scrollToPage suspends until the pager lands, and only then does
        // the list scroll to the same index.
        scope.launch {
            onIndexSelected(index)
            pagerState.scrollToPage(index)
            listState.scrollToItem(index)
        }
    }
}
