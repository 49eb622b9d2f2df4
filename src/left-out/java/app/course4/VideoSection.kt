/*
 * Draws the course screen's video block from UiState: a completed-over-total counter with a
 * matching progress bar, a preview card for the first video not yet completed, and a button that
 * opens the full list. Video clicks and the view-all click are passed on to the caller's
 * callbacks. When the state holds no videos, an empty state without retry is shown instead and
 * nothing else is drawn.
 */
package app.course4

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Videocam
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

@Composable
fun VideoSection(
    uiState: UiState,
    onVideoClick: (VideoItem) -> Unit,
    onViewAllVideosClick: () -> Unit
) {
    // Video order follows the map's value iteration order, which decides which pending video
    // counts as next.
    val videos = uiState.videos.values.toMutableList()
    if (videos.isEmpty()) {
        EmptyState(onRetry = {}, showRetry = false)
        // Returning here keeps totalVideosCount above zero, so the progress division below never
        // divides by zero.
        return
    }

    val completedVideosCount = videos.count { it.isCompleted }
    val totalVideosCount = videos.size

    // The first video in iteration order that is not completed; null when every video is
    // completed.
    val nextPendingVideo = videos.firstOrNull { !it.isCompleted }

    // Uses the state's current progress when it is set; otherwise the pending video yields 0f
    // since it is not completed, and with no pending video the result is also 0f.
    val itemProgress = uiState.currentVideoProgress ?: nextPendingVideo?.let {
        if (it.isCompleted) 1f else 0f
    } ?: 0f

    Column(Modifier.fillMaxWidth().padding(16.dp)) {
        Text(
            text = stringResource(R.string.videos),
            style = MaterialTheme.appTypography.sectionTitle,
            color = MaterialTheme.appColors.textPrimary,
            fontWeight = FontWeight.SemiBold
        )
        Spacer(modifier = Modifier.height(12.dp))
        // Merging descendants lets accessibility services read the icon, count and label as one
        // element.
        Row(
            modifier = Modifier.fillMaxWidth().semantics(mergeDescendants = true) {},
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                imageVector = Icons.Filled.Videocam,
                contentDescription = null,
                tint = MaterialTheme.appColors.textPrimary,
                modifier = Modifier.size(32.dp)
            )
            Spacer(modifier = Modifier.width(8.dp))
            // For 5 videos with 2 completed this reads 2/5.
            Text(
                text = "$completedVideosCount/${totalVideosCount}",
                style = MaterialTheme.appTypography.countLabel,
                color = MaterialTheme.appColors.textPrimary,
                fontWeight = FontWeight.Bold
            )
            Spacer(modifier = Modifier.width(8.dp))
            Text(
                text = stringResource(R.string.videos_completed),
                style = MaterialTheme.appTypography.caption,
                color = MaterialTheme.appColors.textSecondary,
                fontWeight = FontWeight.Medium
            )
        }
        Spacer(modifier = Modifier.height(8.dp))
        // Same example: 2f / 5 gives a bar filled to 0.4.
        LinearProgressIndicator(
            modifier = Modifier.fillMaxWidth().height(4.dp).clip(CircleShape),
            color = MaterialTheme.appColors.progress,
            trackColor = MaterialTheme.appColors.progressTrack,
            strokeCap = StrokeCap.Round,
            gapSize = 0.dp,
            progress = { completedVideosCount.toFloat() / totalVideosCount },
            drawStopIndicator = {}
        )
        Spacer(modifier = Modifier.height(20.dp))

        // The heading says resume when itemProgress is above zero and start otherwise; with every
        // video completed, a no-videos message replaces the heading and preview.
        nextPendingVideo?.let { item ->
            Text(
                text = if (itemProgress > 0f) {
                    stringResource(R.string.resume_last_accessed)
                } else {
                    stringResource(R.string.start_next_video)
                },
                style = MaterialTheme.appTypography.subtitle,
                color = MaterialTheme.appColors.textPrimary,
                fontWeight = FontWeight.SemiBold
            )
            Spacer(modifier = Modifier.height(8.dp))
            // The preview receives the shared link from the state plus the same progress value
            // that chose the heading.
            VideoPreview(
                modifier = Modifier.fillMaxWidth().height(180.dp),
                item = item,
                link = uiState.link,
                progress = itemProgress,
                onClick = { onVideoClick(item) },
                titleStyle = MaterialTheme.appTypography.subtitle,
                contentModifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                spacerModifier = Modifier.height(8.dp)
            )
        } ?: run {
            SectionMessage(text = stringResource(R.string.no_videos_available))
        }

        Spacer(modifier = Modifier.height(8.dp))
        // Shown in both branches, so the full list stays reachable even when every video is
        // completed.
        SectionActionButton(
            text = stringResource(R.string.track_progress_and_access_all_videos),
            onClick = onViewAllVideosClick
        )
    }
}
