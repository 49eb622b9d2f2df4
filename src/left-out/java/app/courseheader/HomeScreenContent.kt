/*
 * Builds the home screen as a full-size column whose weighted box holds a pull-to-refresh
 * container around the pager content, with a snackbar host pinned to the bottom start above it.
 * While the UI state is an ErrorState, a launched effect shows a long snackbar. Every state value
 * is also passed to UiStateMessages. A second effect scrolls the lazy list to the pager's current
 * page each time that page changes. Snackbars are drawn through CourseSnackbar with the same pager
 * and coroutine scope.
 */
package app.courseheader

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.FragmentManager
import kotlinx.coroutines.CoroutineScope
import app.courseinfo.AccessStatus
import app.errors.ErrorState
import app.uistate.SyncAccount
import app.uistate.UiState

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun HomeScreenContent(
    paddingValues: PaddingValues,
    snackbarHostState: SnackbarHostState,
    pagerState: PagerState,
    listState: LazyListState,
    uiState: State<UiState>,
    onRefresh: (Int) -> Unit,
    pullToRefreshState: PullToRefreshState,
    isRefreshing: State<Boolean>,
    accessStatus: State<AccessStatus?>,
    fragmentManager: FragmentManager,
    pageState: State<*>,
    viewModel: CourseViewModel,
    enabled: Boolean,
    syncAccount: SyncAccount,
    tabPagerState: PagerState,
    childPagerState: PagerState,
    expanded: Boolean,
    scrollBehavior: MutableState<Any?>,
    coroutineScope: CoroutineScope,
) {
    // An error state is announced with a long snackbar.
    if (uiState.value is ErrorState) {
        val message = stringResource(2131886532)
        // The job instance is the effect's block and uiState.value is its only key, so a new error
        // value cancels the running snackbar and shows it again; remember keeps one job per
        // message text.
        LaunchedEffect(uiState.value, remember(message) { PrefetchPageJob(snackbarHostState, message) })
    }
    UiStateMessages(uiState.value, snackbarHostState)
    // Keeps the list in step with the current pager page.
    LaunchedEffect(pagerState.currentPage, remember(listState, pagerState) { SetListPositionJob(listState, pagerState) })
    Column(Modifier.fillMaxSize()) {
        // weight(1f) gives this box all the height the column has left, which is all of it since
        // it is the only child.
        Box(Modifier.weight(1f)) {
            PullToRefreshBox(
                isRefreshing = isRefreshing.value,
                onRefresh = { onRefresh(pagerState.currentPage) },
                modifier = Modifier.fillMaxSize(),
                state = pullToRefreshState,
            ) {
                HomePagerContent(
                    paddingValues,
                    accessStatus,
                    fragmentManager,
                    pageState,
                    viewModel,
                    enabled,
                    pagerState,
                    listState,
                    syncAccount,
                    tabPagerState,
                    childPagerState,
                    expanded,
                    scrollBehavior,
                )
            }
            // Declared after the refresh box inside the same Box, so snackbars draw on top of the
            // pager content.
            SnackbarHost(snackbarHostState, Modifier.align(Alignment.BottomStart)) { data ->
                CourseSnackbar(data, pagerState, coroutineScope)
            }
        }
    }
}
