package app.download

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.dispatch3.LambdaDispatcher
import app.theme.AppTheme
import config.ConfigProvider
import downloads.DownloadState
import downloads.Refresh
import org.koin.compose.koinInject
import org.openedx.app.R
import window.rememberWindowSize

/** The downloads screen: a card per course; its actions go to `LambdaDispatcher` kind 25. */
@Composable
fun DownloadContent(fragment: DownloadFragment) {
    val viewModel = fragment.viewModel
    val state by viewModel.stateFlowMutable.collectAsState()
    val message by viewModel.uiMessage.collectAsState()
    val onAction = remember(fragment) { LambdaDispatcher(25, fragment) }
    val apiHostUrl = koinInject<ConfigProvider>().getString("API_HOST_URL")
    val windowSize = rememberWindowSize()
    val snackbar = remember { SnackbarHostState() }
    LaunchedEffect(message) { message?.let { snackbar.showSnackbar(it.message) } }
    AppTheme(false) {
        PullToRefreshBox(state.isRefreshing, { onAction(Refresh) }, Modifier.fillMaxSize()) {
            when {
                state.isLoading -> CircularProgressIndicator(Modifier.align(Alignment.Center))
                state.models.isEmpty() ->
                    Text(stringResource(R.string.downloads_empty), Modifier.align(Alignment.Center).testTag("txt_downloads_empty"))
                else -> LazyColumn(
                    Modifier.fillMaxSize().testTag("downloads_list"),
                    contentPadding = PaddingValues(16.dp),
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                ) {
                    items(state.models, key = { it.courseId }) { course ->
                        val downloadState = state.statusOf(course.courseId)
                        Box(Modifier.testTag("download_card_${course.courseId}").clickable { onAction(OpenCourse(course.courseId)) }) {
                                DownloadCard(
                                    course, apiHostUrl, windowSize, downloadState,
                                    course.totalSize, if (downloadState == DownloadState.DOWNLOADED) 1f else 0f,
                                    stringResource(if (downloadState.isInProgress()) R.string.download_downloading else R.string.download_not_downloaded),
                                    { onAction(DownloadCourse(course.courseId)) },
                                    { onAction(CancelDownloading(course.courseId)) },
                                    { onAction(RemoveDownloads(course.courseId)) },
                                )
                        }
                    }
                }
            }
            SnackbarHost(snackbar, Modifier.align(Alignment.BottomCenter))
        }
    }
}
