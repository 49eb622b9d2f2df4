/*
 * Renders one course's card in a downloads list: a cover image, the title, an optional progress
 * bar, size and status labels, and either a cancel spinner or a download button chosen from the
 * download state. An overflow menu offers remove and cancel. All data and callbacks come from the
 * caller, and the only local state is whether that menu is open. The private helpers below keep
 * the label rows, the full-width button, the options icon and the menu items uniform. A size of
 * zero bytes hides the progress bar, the size label, the remove item and, unless a download is in
 * progress, the options button.
 */
package app.download

import android.content.res.Configuration
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.Button
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.ui.platform.testTag
import app.settings.ui.formatFileSize
import app.ui.common.resolveImageUrl
import app.ui.roundedCorners
import downloads.DownloadState
import app.theme.appColors
import app.theme.appTypography
import org.openedx.app.R
import pd.DownloadCourse as EnrollmentItem
import window.WindowSize as WindowSizeClass

/**
 * Stateless apart from the menu flag: callers supply state, size, progress and status text and
 * react through the three callbacks. Progress goes straight to the linear bar, which expects a
 * fraction from 0 to 1.
 */
@Composable
internal fun DownloadCard(
    item: EnrollmentItem,
    coverUrl: String?,
    windowSize: WindowSizeClass,
    downloadState: DownloadState,
    sizeBytes: Long,
    progress: Float,
    statusLabel: String,
    onDownloadClick: () -> Unit,
    onCancelClick: () -> Unit,
    onDeleteClick: () -> Unit,
) {
    // Read from the composition, so the image height is re-chosen after the device rotates.
    val configuration = LocalConfiguration.current
    // Plain remember keeps the flag across recompositions but not across activity recreation, so a
    // rotation closes the menu.
    val menuExpanded = remember { mutableStateOf(false) }
    Card {
        Box {
            // Smooths height changes when rows appear or vanish as the state changes, for example
            // when the bar and status row drop out on reaching DOWNLOADED.
            Column(modifier = Modifier.animateContentSize()) {
                // Fixed image height in portrait on compact screens, otherwise the image fills the remaining space
                val imageModifier =
                    if (configuration.orientation != Configuration.ORIENTATION_LANDSCAPE && !windowSize.isExpanded()) {
                        Modifier.height(120.dp)
                    } else {
                        // weight comes from ColumnScope, which is why the modifier is chosen
                        // inside this Column rather than outside it.
                        Modifier.weight(1f)
                    }
                AsyncImage(
                    model = ImageRequest.Builder(LocalContext.current)
                        .data(item.courseImage?.let { resolveImageUrl(it, coverUrl.orEmpty()) })
                        .placeholder(R.drawable.course_image_placeholder)
                        .error(R.drawable.course_image_placeholder)
                        .build(),
                    contentDescription = null,
                    modifier = imageModifier.fillMaxWidth(),
                    contentScale = ContentScale.Crop,
                )
                Column(modifier = Modifier.padding(horizontal = 12.dp).padding(top = 8.dp, bottom = 12.dp)) {
                    Text(
                        text = item.courseName,
                        color = MaterialTheme.appColors.textPrimary,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                        minLines = 1,
                        style = MaterialTheme.appTypography.titleSmall,
                    )
                    Spacer(modifier = Modifier.height(8.dp))

                    // For example, NOT_DOWNLOADED with 5 MB shows the bar at the given fraction,
                    // while NOT_DOWNLOADED with 0 bytes, or any DOWNLOADED card, shows no bar.
                    if (downloadState != DownloadState.DOWNLOADED && sizeBytes != 0L) {
                        LinearProgressIndicator(
                            progress = { progress },
                            modifier = Modifier.fillMaxWidth().height(8.dp).clip(CircleShape),
                            color = MaterialTheme.appColors.accent,
                            trackColor = MaterialTheme.appColors.divider,
                            strokeCap = StrokeCap.Round,
                            gapSize = 0.dp,
                            drawStopIndicator = {},
                        )
                    }

                    // The formatted size is inserted into the download_size string resource.
                    if (sizeBytes != 0L) {
                        Spacer(modifier = Modifier.height(4.dp))
                        IconLabel(
                            stringResource(R.string.download_size, formatFileSize(sizeBytes)),
                            Icons.Default.Info,
                            MaterialTheme.appColors.accent,
                        )
                    }

                    // The status row appears for every state except DOWNLOADED.
                    if (downloadState != DownloadState.DOWNLOADED) {
                        Spacer(modifier = Modifier.height(4.dp))
                        IconLabel(
                            stringResource(R.string.download_status, statusLabel),
                            Icons.Default.Info,
                            MaterialTheme.appColors.textSecondary,
                        )
                    }

                    Spacer(modifier = Modifier.height(8.dp))

                    // Chooses between the cancel spinner and the download button. A state that
                    // matches neither branch gets no action row here.
                    if (downloadState.isInProgress()) {
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.Center,
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            Box(contentAlignment = Alignment.Center) {
                                // No progress argument makes this spinner indeterminate. The
                                // transparent track leaves only the moving arc around the cancel
                                // button.
                                CircularProgressIndicator(
                                    modifier = Modifier.size(36.dp),
                                    color = MaterialTheme.appColors.colorScheme.primary,
                                    strokeWidth = 2.dp,
                                    trackColor = Color.Transparent,
                                )
                                // At 28dp, the button sits inside the 36dp ring. It fires the same
                                // onCancelClick as the menu's cancel item.
                                IconButton(
                                    onClick = onCancelClick,
                                    modifier = Modifier.size(28.dp).padding(2.dp),
                                ) {
                                    Icon(Icons.Default.Close, contentDescription = null)
                                }
                            }
                            Spacer(modifier = Modifier.width(8.dp))
                            // LOADING_COURSE_STRUCTURE has its own text, and every other
                            // in-progress state reads as downloading.
                            val text = if (downloadState == DownloadState.LOADING_COURSE_STRUCTURE) {
                                stringResource(R.string.download_loading_structure)
                            } else {
                                stringResource(R.string.download_downloading)
                            }
                            Text(
                                text = text,
                                color = MaterialTheme.appColors.textSecondary,
                                style = MaterialTheme.appTypography.bodySmall,
                            )
                        }
                    } else if (downloadState == DownloadState.NOT_DOWNLOADED) {
                        // The test tag lets UI tests find this button.
                        PrimaryButton(onClick = { onDownloadClick() }, Modifier.testTag("btn_download_course")) {
                            Icon(Icons.Default.KeyboardArrowDown, contentDescription = null)
                        }
                    }
                }
            }

            // As the Box's second child, this Column is drawn over the image, in its top-right
            // corner.
            Column(modifier = Modifier.align(Alignment.TopEnd)) {
                // The button shows only when there is something to remove or cancel. The
                // DropdownMenu below is always composed but stays hidden while the flag is false.
                if (sizeBytes != 0L || downloadState.isInProgress()) {
                    MoreOptionsButton(null) { menuExpanded.value = true }
                }
                // Anchored to this Column, so the menu opens next to the options button.
                DropdownMenu(
                    expanded = menuExpanded.value,
                    onDismissRequest = { menuExpanded.value = false },
                    modifier = Modifier
                        .roundedCorners(8.dp)
                        .widthIn(min = 269.dp)
                        .background(MaterialTheme.appColors.colorScheme.background, RectangleShape),
                ) {
                    Column {
                        if (sizeBytes != 0L) {
                            // Closes the menu before calling back, so it is not left open while
                            // the caller deletes.
                            MenuActionItem(null, stringResource(R.string.download_remove), {
                                menuExpanded.value = false
                                onDeleteClick()
                            })
                            HorizontalDivider(
                                modifier = Modifier.padding(horizontal = 16.dp),
                                color = MaterialTheme.appColors.divider,
                            )
                        }
                        // Both items can appear together when an in-progress download already
                        // reports a nonzero size.
                        if (downloadState.isInProgress()) {
                            MenuActionItem(null, stringResource(R.string.download_cancel), {
                                menuExpanded.value = false
                                onCancelClick()
                            })
                        }
                    }
                }
            }
        }
    }
}

@Composable
private fun IconLabel(text: String, icon: androidx.compose.ui.graphics.vector.ImageVector, tint: Color) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Icon(icon, contentDescription = null, tint = tint, modifier = Modifier.size(16.dp))
        Spacer(Modifier.width(4.dp))
        Text(text, color = tint, style = MaterialTheme.appTypography.bodySmall)
    }
}

@Composable
private fun PrimaryButton(onClick: () -> Unit, modifier: Modifier, content: @Composable () -> Unit) {
    // Any modifier passed in is extended with fillMaxWidth, so the button always spans the card's
    // padded width.
    Button(onClick = onClick, modifier = modifier.fillMaxWidth()) { content() }
}

@Composable
private fun MoreOptionsButton(modifier: Modifier?, onClick: () -> Unit) {
    // A null modifier falls back to the empty Modifier, and the test tag is always added.
    IconButton(onClick = onClick, modifier = (modifier ?: Modifier).testTag("btn_download_options")) {
        Icon(Icons.Default.MoreVert, contentDescription = null)
    }
}

@Composable
private fun MenuActionItem(modifier: Modifier?, text: String, onClick: () -> Unit) {
    // Applies the same null fallback as MoreOptionsButton. The click handler is expected to close
    // the menu itself, as both callers do.
    DropdownMenuItem(text = { Text(text) }, onClick = onClick, modifier = modifier ?: Modifier)
}
