@file:Suppress("UNCHECKED_CAST")

package app.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import app.catalog.PageItem
import app.courses.CoursesState
import app.courses.DataStoreHolder
import app.di.SectionContent
import app.theme.appColors
import app.theme.appTypography
import app.ui.reachedEnd
import coil.compose.AsyncImage
import org.openedx.app.R
import window.WindowSize

/**
 * The course search's surface, under its search field ([app.courses.CourseScreenContent]): a spinner until a query's
 * first page is in, then its courses (each with its image, [apiHostUrl] + its path; a click goes to [onCourseClick]
 * with the course's id), or the query's "no course" text. Pulling down runs [onRefresh]; reaching the last course
 * asks once ([loadMoreAsked]) for the next page ([onLoadMore]), with a spinner under the list while [isLoadingMore].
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
        val colors = MaterialTheme.appColors
        val typography = MaterialTheme.appTypography
        PullToRefreshBox(isRefreshing, onRefresh, Modifier.fillMaxSize(), refreshState) {
            LazyColumn(Modifier.fillMaxSize(), listState, contentPadding.value as PaddingValues) {
                when (val state = uiState) {
                    DataStoreHolder.Loading -> item {
                        Box(Modifier.fillMaxWidth().padding(24.dp), contentAlignment = Alignment.Center) {
                            CircularProgressIndicator(color = colors.accent)
                        }
                    }
                    is CoursesState -> {
                        val courses = state.courses as List<PageItem>
                        val query = queryState.value.text
                        if (courses.isEmpty() && query.isNotBlank()) item {
                            Text(
                                stringResource(R.string.course_search_empty, query), Modifier.padding(horizontal = 24.dp),
                                color = colors.textSecondary, style = typography.bodyMedium,
                            )
                        }
                        items(courses, key = { it.id }) { course ->
                            Row(Modifier.fillMaxWidth().clickable { onCourseClick(course.id) }.padding(horizontal = 24.dp, vertical = 12.dp)) {
                                course.media.courseImage?.uri?.let { uri ->
                                    AsyncImage(
                                        apiHostUrl + uri, course.name, Modifier.padding(end = 12.dp).size(48.dp),
                                        contentScale = ContentScale.Crop,
                                    )
                                }
                                Column {
                                    Text(course.name, color = colors.textPrimary, style = typography.titleMedium)
                                    Text("${course.org} · ${course.number}", color = colors.textSecondary, style = typography.labelMedium)
                                }
                            }
                            HorizontalDivider(color = colors.divider)
                        }
                        item { SectionContent(2, isLoadingMore)(this) }
                        if (reachedEnd(listState, loadMoreAsked)) onLoadMore()
                    }
                }
            }
        }
    }
}
