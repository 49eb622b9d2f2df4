/*
 * Draws the discussion search in Compose's compiled calling form. It opens a restart group on the
 * given Composer and runs the screen as a composable lambda invoked with that Composer. On closing
 * the group it hands ScaffoldRenderLambda the same arguments so the group can be recomposed on its
 * own. The typed query lives in saved local state, and each change is also passed to
 * onSearchTextChanged; uiState picks between a spinner and the result list, whose footer asks for
 * the next page.
 */
@file:Suppress("UNCHECKED_CAST")
@file:JvmName("SearchScreenKt")

package app.search

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.appColors
import app.theme.appTypography
import base.UIMessage
import org.openedx.app.R
import window.WindowSize
import window.windowSizeValue

/**
 * The discussion search (the first commit's `A_2.e`, which no file holds; written from ContentLambda's call): back, the
 * query field, the search's message, then a spinner while a search starts, else the count and the results (rows of
 * `ItemListLambda` kind 0), pulled to refresh, paging on as the list's end shows while [canLoadMore].
 * ScaffoldRenderLambda restarts it.
 */
@OptIn(ExperimentalMaterial3Api::class)
fun SearchScreen(
    windowSize: WindowSize, uiState: ViewState, uiMessage: UIMessage?, refreshing: Boolean, canLoadMore: Boolean,
    onSearchTextChanged: Function1<Any?, Any?>, onItemClick: Function1<Any?, Any?>, onSwipeRefresh: () -> Any?,
    paginationCallback: () -> Any?, onBackClick: () -> Any?, composer: Composer, changed: Int,
) {
    // Must pair with endRestartGroup below; the whole screen runs between the two calls.
    composer.startRestartGroup(-1873464517)
    // A @Composable lambda compiles to a function that also takes a Composer, so casting and
    // calling it runs this block inside the open group.
    val content: @Composable () -> Unit = {
        val query = rememberSaveable { mutableStateOf("") }
        val margin = windowSize.windowSizeValue(32.dp, 16.dp)
        Column(Modifier.fillMaxSize()) {
            Row(Modifier.padding(end = margin, top = 8.dp), verticalAlignment = Alignment.CenterVertically) {
                IconButton({ onBackClick() }) { Icon(Icons.Filled.ArrowBack, stringResource(R.string.toolbar_back)) }
                OutlinedTextField(
                    query.value,
                    {
                        // The field shows only this local state, so it is set before the callback,
                        // on every keystroke.
                        query.value = it
                        onSearchTextChanged(it)
                    },
                    Modifier.weight(1f),
                    label = { Text(stringResource(R.string.discussion_search)) },
                    singleLine = true,
                )
            }
            uiMessage?.let { Text(it.message, Modifier.padding(horizontal = margin), color = MaterialTheme.appColors.colorScheme.error) }
            // Any state other than SearchState counts as a search that is starting.
            val results = uiState as? SearchState
            if (results == null) {
                CircularProgressIndicator(Modifier.padding(margin))
                // Leaves the Column early, so there is no count and no list while the spinner
                // shows.
                return@Column
            }
            // A blank query shows the list without its count line.
            if (query.value.isNotBlank()) {
                Text(
                    stringResource(R.string.discussion_search_results, results.total), Modifier.padding(horizontal = margin),
                    style = MaterialTheme.appTypography.labelSmall, color = MaterialTheme.appColors.textSecondary,
                )
            }
            PullToRefreshBox(refreshing, { onSwipeRefresh() }, Modifier.fillMaxSize()) {
                LazyColumn(Modifier.fillMaxSize()) {
                    val rows = ItemListLambda(0, results.data, onItemClick)
                    // Rows are keyed by thread id so they keep their identity as pages are added;
                    // the lazy list needs these keys to be unique.
                    items(results.data.size, key = { results.data[it].id }) { rows.invoke(this, it, currentComposer, 0) }
                    // The footer exists only while canLoadMore is true, so its effect stops asking
                    // once the last page is in.
                    if (canLoadMore) {
                        item {
                            // The list's end is showing: the next page of the same query.
                            LaunchedEffect(results.data.size) { paginationCallback() }
                            Text(stringResource(R.string.discussion_loading), Modifier.padding(margin))
                        }
                    }
                }
            }
        }
    }
    (content as (Composer, Int) -> Unit)(composer, 0)
    // Returns null when nothing read in the group can trigger a restart. Otherwise
    // ScaffoldRenderLambda calls this function again with the same arguments and changed.
    composer.endRestartGroup()?.updateScope(
        ScaffoldRenderLambda(
            windowSize, uiState, uiMessage, refreshing, canLoadMore, onSearchTextChanged, onItemClick, onSwipeRefresh,
            paginationCallback, onBackClick, changed,
        ) as (Composer, Int) -> Unit,
    )
}
