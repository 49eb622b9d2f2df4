/*
 * Renders a course track sheet: a storage summary with a progress bar, then a list of tracks that
 * can switch into an edit mode where each row's trailing icon selects that track. TrackScreen
 * collects the view model's UI state and passes it to the stateless TrackSheet, along with whether
 * syncing is active and callbacks bound to the FragmentManager. TrackSheet stacks TrackDetails
 * over TrackList in one scrolling column. TrackList holds the edit-mode flag and passes it down to
 * every TrackRow. While syncing is active, the edit toggle and the bottom button are hidden and
 * edit mode is forced off, so no row is clickable.
 */
package app.course5

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentManager
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.List
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Info
import app.icons.VideoIcons
import app.settings.ui.formatFileSize
import kotlinx.coroutines.flow.asStateFlow
import window.WindowSize
import app.download.DownloadKind as MediaType
import app.course.content.CourseItem as TrackFormat
import app.course5.CourseViewModel as CourseViewModel5
import app.course5.SyncUiState as TrackUiState
import app.theme.appColors
import app.theme.appTypography
import app.components.AppButton
import app.components.IconText
import org.openedx.app.R

@Composable
fun TrackScreen(
    account: WindowSize,
    viewModel: CourseViewModel5,
    fragment: FragmentManager
) {
    // Converting to a StateFlow and collecting it recomposes this screen whenever the view model
    // publishes a new state, starting from the flow's current value.
    val uiState by viewModel.uiState.asStateFlow().collectAsState()

    // Each callback closes over the same FragmentManager so the view model can navigate. The
    // isSyncing value ends up as TrackList's isPreviewExpanded flag.
    TrackSheet(account,
        uiState = uiState,
        isSyncing = viewModel.syncState.isActive(),
        onBack = { viewModel.close(fragment) },
        onRefresh = { viewModel.refresh() },
        onTrackSelected = { viewModel.selectTrack(it, fragment) },
        onViewDiscussion = { viewModel.viewDiscussion(fragment) },
    )
}

@Composable
fun TrackSheet(
    account: WindowSize,
    uiState: TrackUiState,
    isSyncing: Boolean,
    onBack: () -> Unit,
    onRefresh: () -> Unit,
    onTrackSelected: (TrackFormat) -> Unit,
    onViewDiscussion: () -> Unit,
) {
    // Modifier order matters here: the Scaffold insets are applied outside the scroll, so content
    // scrolls within them, while the 16dp horizontal padding sits inside the scrolling content.
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        containerColor = MaterialTheme.appColors.colorScheme.surface,
    ) { innerPadding ->
        Column(
            Modifier
                .padding(innerPadding)
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 16.dp)
        ) {
            TrackDetails(state = uiState)
            Spacer(Modifier.height(20.dp))
            // Passing isSyncing here means that while it is true, the list cannot enter edit mode
            // and its bottom button is hidden.
            TrackList(
                tracks = uiState.tracks,
                isPreviewExpanded = isSyncing,
                onTrackSelected = onTrackSelected,
                onViewDiscussion = onViewDiscussion,
            )
        }
    }

}

@Composable
fun TrackHeader(modifier: Modifier = Modifier) {
    Column(
        modifier = modifier,
    ) {
        // The title and the notice below share the error color; only the body text after the 20dp
        // gap uses the primary text color.
        Text(
            text = stringResource(R.string.offline_header_title),
            color = MaterialTheme.appColors.colorScheme.error,
            style = MaterialTheme.appTypography.headlineSmall
        )
        Spacer(Modifier.height(4.dp))
        IconText(
            text = stringResource(R.string.offline_header_notice),
            icon = Icons.Default.Info,
            color = MaterialTheme.appColors.colorScheme.error,
            style = MaterialTheme.appTypography.bodyMedium
        )
        Spacer(Modifier.height(20.dp))
        Text(
            text = stringResource(R.string.offline_header_body),
            color = MaterialTheme.appColors.textPrimary,
            style = MaterialTheme.appTypography.bodyMedium
        )
    }
}

@Composable
fun TrackList(
    tracks: List<TrackFormat>,
    isPreviewExpanded: Boolean,
    onTrackSelected: (TrackFormat) -> Unit,
    onViewDiscussion: () -> Unit,
) {
    // rememberSaveable keeps the edit-mode flag across configuration changes. It starts false, so
    // rows begin with a non-clickable info icon.
    val isExpanded = rememberSaveable { mutableStateOf(false) }
    // The toggle label reads edit while edit mode is off and done while it is on, so tapping it
    // always names the next state.
    val text = if (!isExpanded.value) {
        stringResource(R.string.offline_edit)
    } else {
        stringResource(R.string.offline_done)
    }
    // The effect reruns only when isPreviewExpanded changes. Turning true resets edit mode so rows
    // lose their click action. Turning false leaves edit mode off until the user taps the toggle
    // again.
    LaunchedEffect(isPreviewExpanded) {
        if (isPreviewExpanded) isExpanded.value = false
    }
    Column {
        Row {
            Text(
                text = stringResource(R.string.offline_list_title),
                modifier = Modifier.weight(1f),
                color = MaterialTheme.appColors.textPrimary,
                style = MaterialTheme.appTypography.titleMedium,
            )
            // Hiding the toggle while isPreviewExpanded is true keeps edit mode from being
            // re-enabled after the effect above cleared it.
            if (!isPreviewExpanded) {
                Text(
                    text = text,
                    modifier = Modifier.clickable { isExpanded.value = !isExpanded.value },
                    color = MaterialTheme.appColors.accent,
                    style = MaterialTheme.appTypography.labelLarge,
                )
            }
        }
        Spacer(Modifier.height(20.dp))
        // Rows get the local edit flag, not isPreviewExpanded, and are drawn in list order. An
        // empty list shows only the title row and, when visible, the button.
        tracks.forEach { track ->
            TrackRow(
                track = track,
                isPreviewExpanded = isExpanded.value,
                onTrackSelected = onTrackSelected,
            )
        }
        // The full-width button calls onViewDiscussion and is hidden under the same condition as
        // the edit toggle.
        if (!isPreviewExpanded) {
            AppButton(
                modifier = Modifier.fillMaxWidth(),
                containerColor = MaterialTheme.appColors.colorScheme.surface,
                contentColor = MaterialTheme.appColors.accent,
                borderColor = MaterialTheme.appColors.accent,
                text = stringResource(R.string.offline_download_all),
                onClick = onViewDiscussion,
                style = SheetButtonStyle.Secondary,
            )
        }
    }
}

@Composable
fun TrackDetails(
    modifier: Modifier = Modifier,
    state: TrackUiState,
) {
    // The total size always shows on the left. The used size and the status label only appear once
    // usedBytes is positive.
    val totalBytes = state.totalBytes
    val usedBytes = state.usedBytes
    Column(
        modifier = modifier,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            Text(
                text = formatFileSize(totalBytes),
                color = MaterialTheme.appColors.textSecondary,
                style = MaterialTheme.appTypography.headlineSmall,
            )
            // A used size of zero (or below) leaves the right side empty, so SpaceBetween puts
            // nothing opposite the total.
            if (usedBytes > 0L) {
                Text(
                    text = formatFileSize(usedBytes),
                    color = MaterialTheme.appColors.textPrimary,
                    style = MaterialTheme.appTypography.headlineSmall,
                )
            }
        }
        Spacer(Modifier.height(4.dp))
        Row(
            modifier = Modifier.fillMaxWidth().height(40.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            IconText(
                text = stringResource(R.string.offline_sizes),
                icon = Icons.Default.Info,
                color = MaterialTheme.appColors.textSecondary,
                style = MaterialTheme.appTypography.bodyMedium,
            )
            if (usedBytes > 0L) {
                // When some bytes are used, isDownloading picks between the downloading label and
                // the ready label.
                if (!state.isDownloading) {
                    IconText(
                        text = stringResource(R.string.offline_ready),
                        icon = Icons.Default.Info,
                        color = MaterialTheme.appColors.textPrimary,
                        style = MaterialTheme.appTypography.bodyMedium,
                    )
                } else {
                    IconText(
                        text = stringResource(R.string.download_downloading),
                        icon = Icons.Default.Info,
                        color = MaterialTheme.appColors.textPrimary,
                        style = MaterialTheme.appTypography.bodyMedium,
                    )
                }
            }
        }
        // The comparison is exact: only a progress of exactly 0f shows the placeholder text. Any
        // other value, such as 0.001f, draws the bar instead, which fills that fraction of the
        // width, so 0.25f fills a quarter.
        if (state.progress == 0f) {
            Text(
                text = stringResource(R.string.offline_nothing),
                color = MaterialTheme.appColors.textPrimary,
                style = MaterialTheme.appTypography.bodyMedium,
            )
        } else {
            // The lambda form reads progress at draw time. A zero gap and an empty stop indicator
            // draw one continuous bar with no end dot, and the CircleShape clip rounds both ends.
            LinearProgressIndicator(
                progress = { state.progress },
                modifier = Modifier.fillMaxWidth().height(6.dp).clip(CircleShape),
                color = MaterialTheme.appColors.textSecondary,
                trackColor = MaterialTheme.appColors.divider,
                strokeCap = StrokeCap.Round,
                gapSize = 0.dp,
                drawStopIndicator = {},
            )
        }
    }
}

@Composable
fun TrackRow(
    modifier: Modifier = Modifier,
    track: TrackFormat,
    isPreviewExpanded: Boolean,
    onTrackSelected: (TrackFormat) -> Unit,
) {
    // Only the VIDEO kind gets the video icon; every other kind falls back to the list icon.
    val typeIcon = if (track.type == MediaType.VIDEO) VideoIcons.icon() else Icons.AutoMirrored.Filled.List
    // In expanded mode the trailing icon becomes the clickable action for this track
    val actionIcon: ImageVector
    val actionTint: Color
    val actionModifier: Modifier
    // The flag is the list's edit mode. It picks the trailing icon, its tint and whether tapping
    // it does anything.
    if (isPreviewExpanded) {
        actionIcon = Icons.Default.Edit
        actionTint = MaterialTheme.appColors.accent
        actionModifier = Modifier.clickable { onTrackSelected(track) }
    } else {
        actionIcon = Icons.Default.Info
        actionTint = MaterialTheme.appColors.textSecondary
        // A bare Modifier adds no click handling, so outside edit mode onTrackSelected can never
        // be called from this row.
        actionModifier = Modifier
    }
    Column(modifier = modifier) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(start = 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                typeIcon,
                contentDescription = null,
                modifier = Modifier.size(20.dp),
            )
            Spacer(Modifier.width(8.dp))
            // weight(1f) gives the title and size all remaining width, which pushes the action
            // icon to the trailing edge however short the title is.
            Column(Modifier.weight(1f)) {
                Text(
                    text = track.title,
                    color = MaterialTheme.appColors.textPrimary,
                    style = MaterialTheme.appTypography.bodyMedium,
                )
                Spacer(Modifier.height(2.dp))
                // The size line formats the track's own byte count the same way TrackDetails
                // formats the totals.
                Text(
                    text = formatFileSize(track.size),
                    color = MaterialTheme.appColors.textPrimary,
                    style = MaterialTheme.appTypography.bodySmall,
                )
            }
            Spacer(Modifier.width(16.dp))
            // Appending actionModifier after size(24.dp) makes the touch target exactly the 24dp
            // icon rather than the whole row.
            Icon(
                actionIcon,
                contentDescription = null,
                modifier = Modifier.size(24.dp).then(actionModifier),
                tint = actionTint,
            )
        }
        // Every row, including the last, ends with a divider that has 12dp of space on each side.
        Spacer(Modifier.height(12.dp))
        HorizontalDivider()
        Spacer(Modifier.height(12.dp))
    }
}
