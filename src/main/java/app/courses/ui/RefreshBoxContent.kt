/*
 * Draws the courses screen body: a search row and course-type tabs, then a body chosen from
 * uiState, with a dismissible banner laid over the bottom of the enclosing box. While isLoading is
 * set it shows a spinner. A non-empty course list appears as a fixed-column grid that asks for
 * more pages as it scrolls, and an empty list shows the empty state for the current pager page.
 * User actions are reported through onEvent, and only the banner also writes state itself, through
 * bannerClosed.
 */
package app.courses.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import app.courses.model.CourseType
import app.ui.components.BottomBanner
import app.ui.components.CourseTypeTabs
import app.theme.appColors

@Composable
fun BoxScope.RefreshBoxContent(
    hideBanner: Boolean,
    bannerClosed: MutableState<Boolean>,
    onEvent: (Any) -> Unit,
    layoutDirection: LayoutDirection,
    pagerState: PagerState,
    uiState: IdleState,
    contentPadding: MutableState<PaddingValues>,
    tabsPadding: MutableState<PaddingValues>,
    columns: Int,
    gridState: LazyGridState,
    itemText: String,
    rememberedIndex: MutableIntState,
    emptyStateModifier: MutableState<Modifier>,
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The search row takes only the start and end of contentPadding, resolved for
        // layoutDirection, so it lines up with the side edges of the grid.
        SearchRow(
            Modifier.padding(
                start = contentPadding.value.calculateStartPadding(layoutDirection),
                end = contentPadding.value.calculateEndPadding(layoutDirection),
            ),
        ) { onEvent(OpenSearch) }
        CourseTypeTabs(
            modifier = Modifier.align(Alignment.Start),
            types = CourseType.entries,
            pagerState = pagerState,
            contentPadding = tabsPadding.value,
            listState = rememberLazyListState(),
            onTypeSelected = { onEvent(SelectCourseType(it)) },
        )
        val courses = uiState.courses
        // Loading is checked first, so any courses already present are hidden while isLoading is
        // true. When courses is null and nothing is loading, nothing is drawn below the tabs.
        if (uiState.isLoading) {
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center,
            ) {
                CircularProgressIndicator(color = MaterialTheme.appColors.accent)
            }
        } else if (!courses.isNullOrEmpty()) {
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.TopCenter,
            ) {
                LazyVerticalGrid(
                    columns = GridCells.Fixed(columns),
                    modifier = Modifier.fillMaxSize(),
                    state = gridState,
                    contentPadding = contentPadding.value,
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                ) {
                    courseItems(uiState, itemText, onEvent, columns)
                }
                // Asks for the next page once the last visible item is within five items of the end
                val firstVisibleIndex = gridState.firstVisibleItemIndex
                // The check runs only when firstVisibleItemIndex differs from rememberedIndex, so
                // recomposition without scrolling does not resend LoadMoreCourses. Example: with
                // 20 items and item 15 as the last visible, 15 >= 20 - 5 holds and the event is
                // sent.
                if (rememberedIndex.value != firstVisibleIndex) {
                    rememberedIndex.value = firstVisibleIndex
                    // With no visible items the index defaults to 0, and any grid of five or fewer
                    // items always qualifies.
                    val lastVisibleItem = gridState.layoutInfo.visibleItemsInfo.lastOrNull()
                    if ((lastVisibleItem?.index ?: 0) >= gridState.layoutInfo.totalItemsCount - 5) {
                        onEvent(LoadMoreCourses)
                    }
                }
            }
        } else if (courses != null && courses.isEmpty()) {
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center,
            ) {
                Column(modifier = Modifier.fillMaxSize().then(emptyStateModifier.value)) {
                    // The pager's current page must be a valid index into CourseType.entries.
                    EmptyCourses(CourseType.entries[pagerState.currentPage])
                }
            }
        }
    }
    // The banner is placed after the Column in the BoxScope, so it sits over the content. Both
    // dismissing it and its action set bannerClosed, which keeps it hidden while that state holds.
    if (!bannerClosed.value && !hideBanner) {
        BottomBanner(
            modifier = Modifier.fillMaxWidth().align(Alignment.BottomCenter),
            onDismiss = { bannerClosed.value = true },
            onAction = {
                onEvent(OpenBannerLink)
                bannerClosed.value = true
            },
        )
    }
}
