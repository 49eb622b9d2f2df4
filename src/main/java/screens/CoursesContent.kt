package screens

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.catalog.PageItem
import app.di.Courses
import app.di.ScreenState
import app.theme.appColors
import app.theme.appTypography
import coil.compose.AsyncImage
import base.UIMessage
import org.openedx.app.R
import window.WindowSize
import window.windowSizeValue

/**
 * The course catalog: a spinner until the first page is in ([ScreenState.Ready]), then the courses; reaching the
 * last one asks for the next page ([onLoadMore]), pulling down reloads ([onRefresh]). A message that came before any
 * course shows with a retry button. Each course shows its image ([apiHostUrl] + its media's course image path);
 * a click on it goes to [onPaymentClicked].
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CoursesContent(
    user: WindowSize,
    apiHostUrl: String,
    courses: ScreenState,
    booksState: UIMessage?,
    isFetchingMore: Boolean,
    isRefreshing: Boolean,
    retryBooks: () -> Unit,
    onLoadMore: () -> Unit,
    onRefresh: () -> Unit,
    onPaymentClicked: (PageItem) -> Any?,
) {
    val colors = MaterialTheme.appColors
    val typography = MaterialTheme.appTypography
    Column(
        Modifier.fillMaxSize().background(colors.colorScheme.background),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        val width = Modifier.fillMaxWidth().widthIn(max = user.windowSizeValue(560.dp, Dp.Infinity))
        Text(
            stringResource(R.string.discovery_title),
            width.padding(horizontal = 24.dp, vertical = 16.dp),
            color = colors.textPrimary,
            style = typography.titleLarge,
        )
        when {
            courses is Courses -> PullToRefreshBox(isRefreshing, onRefresh, width.weight(1f)) {
                CourseList(courses.courses.filterIsInstance<PageItem>(), apiHostUrl, isFetchingMore, onLoadMore, onPaymentClicked)
            }
            booksState != null -> Column(
                Modifier.fillMaxSize().padding(24.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(booksState.message, color = colors.textSecondary, style = typography.bodyMedium)
                Button(retryBooks, Modifier.padding(top = 16.dp)) { Text(stringResource(R.string.discovery_retry)) }
            }
            else -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                CircularProgressIndicator(color = colors.accent)
            }
        }
    }
}

@Composable
private fun CourseList(
    items: List<PageItem>, apiHostUrl: String, isFetchingMore: Boolean, onLoadMore: () -> Unit,
    onCourseClick: (PageItem) -> Any?,
) {
    val colors = MaterialTheme.appColors
    val typography = MaterialTheme.appTypography
    if (items.isEmpty()) {
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            Text(stringResource(R.string.discovery_empty), color = colors.textSecondary, style = typography.bodyMedium)
        }
        return
    }
    val listState = rememberLazyListState()
    val atEnd by remember {
        derivedStateOf {
            val last = listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: -1
            last >= listState.layoutInfo.totalItemsCount - 1
        }
    }
    LaunchedEffect(atEnd, items.size) { if (atEnd) onLoadMore() }
    LazyColumn(Modifier.fillMaxSize(), listState, PaddingValues(horizontal = 24.dp)) {
        items(items, key = { it.id }) { course ->
            Row(Modifier.fillMaxWidth().clickable { onCourseClick(course) }.padding(vertical = 12.dp)) {
                course.media.courseImage?.uri?.let { uri ->
                    AsyncImage(
                        apiHostUrl + uri, course.name, Modifier.padding(end = 12.dp).size(48.dp), contentScale = ContentScale.Crop,
                    )
                }
                Column {
                    Text(course.name, color = colors.textPrimary, style = typography.titleMedium)
                    Text("${course.org} · ${course.number}", color = colors.textSecondary, style = typography.labelMedium)
                    if (course.shortDescription.isNotEmpty()) {
                        Text(
                            course.shortDescription,
                            Modifier.padding(top = 4.dp),
                            color = colors.textSecondary,
                            style = typography.bodySmall,
                        )
                    }
                }
            }
            HorizontalDivider(color = colors.divider)
        }
        if (isFetchingMore) {
            item {
                Box(Modifier.fillMaxWidth().padding(16.dp), contentAlignment = Alignment.Center) {
                    CircularProgressIndicator(color = colors.accent)
                }
            }
        }
    }
}
