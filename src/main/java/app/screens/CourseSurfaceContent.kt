@file:Suppress("UNCHECKED_CAST")

package app.screens

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import app.courses.CourseListContent
import app.courses.CoursesState
import app.courses.DataStoreHolder
import org.openedx.app.R
import window.WindowSize

/**
 * The course search's surface, under its search field ([app.courses.CourseScreenContent]): the first commit's
 * [CourseListContent] in a list that pulling down refreshes ([onRefresh]). Its header's subtitle is the query, or the
 * query's "no course" text; a course's click goes to [onCourseClick] with its id ([apiHostUrl] + its path is its
 * image); reaching the last course asks once ([loadMoreAsked]) for the next page ([onLoadMore]), with a spinner under
 * the list while [isLoadingMore].
 */
class CourseSurfaceContent(
    val uiState: DataStoreHolder,
    val isRefreshing: Boolean,
    val onRefresh: () -> Unit,
    val refreshState: PullToRefreshState,
    val queryState: MutableState<TextFieldValue>,
    val listState: LazyListState,
    val apiHostUrl: String,
    val windowSize: WindowSize,
    val onCourseClick: (String) -> Unit,
    val isLoadingMore: Boolean,
    val onLoadMore: () -> Unit,
    val contentPadding: MutableState<*>,
    val loadMoreAsked: MutableState<Boolean>,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        val content: @Composable () -> Unit = { Content() }
        (content as (Composer, Int) -> Unit)(composer, 0)
    }

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    private fun Content() {
        val query = queryState.value.text
        val state = uiState
        val title = if (state is CoursesState && state.courses.isEmpty() && query.isNotBlank()) {
            stringResource(R.string.course_search_empty, query)
        } else {
            query
        }
        PullToRefreshBox(isRefreshing, onRefresh, Modifier.fillMaxSize(), refreshState) {
            LazyColumn(
                Modifier.fillMaxSize(), listState, contentPadding.value as PaddingValues,
                content = CourseListContent(
                    state, listState, loadMoreAsked, onLoadMore, title, apiHostUrl, windowSize, onCourseClick,
                    isLoadingMore,
                ),
            )
        }
    }
}
