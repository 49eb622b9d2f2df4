package screens

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import app.di.ListScreenContent
import app.di.ScreenState
import app.di.TabContent
import base.UIMessage
import window.WindowSize

/**
 * The course catalog's screen: the first commit's [ListScreenContent] as the body of a scaffold with the snackbar
 * that shows [booksState]. Its list is a spinner while [courses] is [ScreenState.Ready], then the courses (a click
 * goes to [onPaymentClicked], [apiHostUrl] + its path is a course's image); reaching the last one asks once for the
 * next page ([onLoadMore]), pulling down reloads ([onRefresh]); [ScreenState.Idle] is a load that failed before any
 * course. Without a connection ([studyLanguage] false) the offline bar shows, whose reload is [retryBooks].
 * In the compiled form (`app.input.FragmentArgs.TabContent`); [TabContent] restarts it.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Suppress("UNCHECKED_CAST")
fun CoursesContent(
    user: WindowSize,
    apiHostUrl: String,
    courses: ScreenState,
    booksState: UIMessage?,
    isFetchingMore: Boolean,
    isRefreshing: Boolean,
    studyLanguage: Boolean,
    retryBooks: () -> Unit,
    onLoadMore: () -> Unit,
    onRefresh: () -> Unit,
    onPaymentClicked: (Any?) -> Any?,
    composer: Composer,
    changed: Int,
) {
    composer.startRestartGroup(-1527047093)
    val content: @Composable () -> Unit = {
        val snackbarHostState = remember { SnackbarHostState() }
        val asked = remember { mutableStateOf(false) }
        // Each new state lets the list's end ask for the next page again.
        LaunchedEffect(courses) { asked.value = false }
        val body = ListScreenContent(
            user, booksState, snackbarHostState, isRefreshing, onRefresh, rememberPullToRefreshState(), courses,
            rememberLazyListState(), apiHostUrl, onPaymentClicked, isFetchingMore, asked, onLoadMore, studyLanguage,
            remember { mutableStateOf(false) }, retryBooks,
        )
        Scaffold(snackbarHost = { SnackbarHost(snackbarHostState) }, content = body as @Composable (PaddingValues) -> Unit)
    }
    (content as (Composer, Int) -> Unit)(composer, 0)
    composer.endRestartGroup()?.updateScope(
        TabContent(
            user, apiHostUrl, courses, booksState, isFetchingMore, isRefreshing, studyLanguage, retryBooks, onLoadMore,
            onRefresh, onPaymentClicked, changed,
        ) as (Composer, Int) -> Unit,
    )
}
