package collapsing

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import container.CourseContainerTabs

/**
 * The course container's tab row in the compiled form that `CourseInfoLambda` kind 1 calls: one chip per tab in a
 * row that [listState] scrolls, the pager's page selected; a click hands the tab's index to [onTabClick].
 */
@Suppress("UNCHECKED_CAST")
fun CourseTabsRow(
    modifier: Modifier?,
    tabs: List<CourseContainerTabs>,
    pagerState: PagerState,
    contentPadding: PaddingValues,
    scrollable: Boolean,
    listState: LazyListState,
    onTabClick: (Int) -> Unit,
    composer: Composer,
    changed: Int,
    defaults: Int,
) {
    val content: @Composable () -> Unit = {
        LazyRow(modifier ?: Modifier, listState, contentPadding, userScrollEnabled = scrollable) {
            itemsIndexed(tabs) { index, tab ->
                FilterChip(
                    pagerState.currentPage == index, { onTabClick(index) }, { Text(stringResource(tab.title)) },
                    Modifier.padding(end = 8.dp),
                )
            }
        }
    }
    (content as (Composer, Int) -> Unit)(composer, 0)
}
