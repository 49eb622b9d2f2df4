/*
 * Lays out the downloads screen's body: a pull-to-refresh box holding a spinner, the empty state,
 * or a list with one card per course, chosen from DownloadUiState. Every user action leaves as a
 * DownloadAction through onAction. Pulling sends Refresh, tapping a card sends OpenCourse, and the
 * card's three callbacks send download, cancel and remove for that course's id. The screen state's
 * message goes to the shared snackbar.
 */
package app.calendar

import android.content.res.Configuration
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.download.CancelDownloading
import app.download.DownloadAction
import app.download.DownloadCard
import app.download.DownloadCourse
import app.download.DownloadScreenState
import app.download.DownloadUiState
import app.download.EmptyState
import app.download.OpenCourse
import app.download.RemoveDownloads
import downloads.DownloadState
import downloads.Refresh
import org.openedx.app.R
import window.WindowSize

/**
 * The downloads screen's body under `app.download.CourseDownloadScreen`'s bar: pull to refresh over a card per course
 * (the empty state when there is none); the view model's message shows in the screen's snackbar.
 */
@Composable
fun DialogContent(
    uiState: DownloadUiState,
    onAction: (DownloadAction) -> Unit,
    listState: LazyListState,
    downloadState: DownloadScreenState,
    snackbarHostState: SnackbarHostState,
    isOnline: Boolean,
    dialogState: MutableState<Boolean>,
    configuration: Configuration,
    windowSize: WindowSize,
    apiHostUrl: String,
    contentModifier: MutableState<Modifier>,
) {
    // Keyed on the message, so a new message restarts the effect; a null message shows nothing.
    LaunchedEffect(downloadState.message) { downloadState.message?.let { snackbarHostState.showSnackbar(it.message) } }
    PullToRefreshBox(uiState.isRefreshing, { onAction(Refresh) }, Modifier.fillMaxSize()) {
        // Order matters: loading wins even when models exist, and the empty state appears only
        // once loading ends. The caller's contentModifier is the base that the list's size,
        // alignment and test tag extend.
        when {
            uiState.isLoading -> CircularProgressIndicator(Modifier.align(Alignment.Center))
            uiState.models.isEmpty() -> EmptyState(Modifier.fillMaxSize())
            else -> LazyColumn(
                contentModifier.value.fillMaxSize().align(Alignment.TopCenter).testTag("downloads_list"),
                state = listState,
                contentPadding = PaddingValues(16.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
            ) {
                // Keys are course ids and must be unique; a repeated id makes LazyColumn throw.
                items(uiState.models, key = { it.courseId }) { course ->
                    val state = uiState.statusOf(course.courseId)
                    // The whole card is a click target that opens the course, and its test tag
                    // carries the course id.
                    Box(Modifier.testTag("download_card_${course.courseId}").clickable { onAction(OpenCourse(course.courseId)) }) {
                        // Progress is 1 only for DOWNLOADED and 0 for every other state, even
                        // mid-download. The label reads downloading whenever the state is in
                        // progress, and not downloaded otherwise.
                        DownloadCard(
                            course, apiHostUrl, windowSize, state,
                            course.totalSize, if (state == DownloadState.DOWNLOADED) 1f else 0f,
                            stringResource(if (state.isInProgress()) R.string.download_downloading else R.string.download_not_downloaded),
                            { onAction(DownloadCourse(course.courseId)) },
                            { onAction(CancelDownloading(course.courseId)) },
                            { onAction(RemoveDownloads(course.courseId)) },
                        )
                    }
                }
            }
        }
    }
}
