/*
 * Renders one action item as a card: a header row with the item's avatar, title and date, and a
 * label chip, then a status row, then a footer with file-count and comment-count chips. All taps
 * are reported through the callbacks. The avatar and the title column both call onOpen. The label
 * and file chips call onChipClick with index 0 and 1. The comments chip calls onCommentsClick.
 */
package app.actions

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.actions.model.ActionItem
import app.ui.components.InfoChip
import app.theme.appColors
import app.theme.appTypography
import app.ui.widgets.StatusRow
import app.common.DateFormatter
import coil.compose.AsyncImage
import coil.request.ImageRequest
import org.openedx.app.R

@Composable
internal fun ColumnScope.DownloadCardContent(
    item: ActionItem,
    image: Any?,
    onOpen: (ActionItem) -> Unit,
    label: String,
    labelColor: Color,
    onChipClick: (ActionItem, Int, Boolean) -> Unit,
    context: Context,
    fileIcon: Painter,
    fileIconColor: Color,
    onCommentsClick: () -> Unit,
) {
    // The 16.dp padding sits inside the full-width column, so every row below is inset by the same
    // amount on all sides.
    Column(Modifier.fillMaxWidth(1f).padding(16.dp)) {
        Row(
            Modifier.fillMaxWidth(1f),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The same drawable is used as the placeholder while loading and as the error image,
            // so a null or failing image source still shows a round avatar. The title is formatted
            // into the content description, so screen readers name whose image it is.
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(image)
                    .placeholder(R.drawable.profile_photo_placeholder)
                    .error(R.drawable.profile_photo_placeholder)
                    .build(),
                contentDescription = stringResource(R.string.profile_image_description, item.title),
                modifier = Modifier.size(32.dp).clip(CircleShape).clickable { onOpen(item) },
            )
            Spacer(Modifier.width(12.dp))
            // weight(1f) gives this column all width left between the 32.dp avatar plus its 12.dp
            // spacer and the label chip. A long title wraps here instead of pushing the chip off
            // the row.
            Column(
                Modifier.weight(1f).clickable { onOpen(item) },
                verticalArrangement = Arrangement.spacedBy(4.dp),
            ) {
                Text(
                    item.title,
                    color = MaterialTheme.appColors.textPrimary,
                    style = MaterialTheme.appTypography.titleSmall,
                )
                // The date is formatted with the context passed in by the caller, not the
                // LocalContext used for the image request above.
                Text(
                    DateFormatter.format(context, item.date),
                    color = MaterialTheme.appColors.textSecondary,
                    style = MaterialTheme.appTypography.bodySmall,
                )
            }
            // Index 0 with false tells the onChipClick handler that the label chip, not the file
            // chip, was tapped.
            InfoChip(
                text = label,
                icon = painterResource(R.drawable.action_item_label),
                color = labelColor,
                style = MaterialTheme.appTypography.labelMedium,
                onClick = { onChipClick(item, 0, false) },
            )
        }
        Spacer(Modifier.height(14.dp))
        // StatusRow gets only the item's status, so the card's middle section depends on no other
        // item field.
        StatusRow(item.status)
        Spacer(Modifier.height(16.dp))
        // SpaceBetween pins the files chip to the start edge and the comments chip to the end
        // edge, whatever the chip widths.
        Row(
            Modifier.fillMaxWidth(1f).padding(top = 10.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The count is passed twice: once to choose the plural form and once as the format
            // argument. For example, 1 file selects the singular text and 3 selects the plural
            // form with 3 filled in.
            InfoChip(
                text = pluralStringResource(R.plurals.action_item_files, item.fileCount, item.fileCount),
                icon = fileIcon,
                color = fileIconColor,
                style = MaterialTheme.appTypography.labelSmall,
                onClick = { onChipClick(item, 1, false) },
            )
            // Unlike the other chips, this one does not go through onChipClick and passes no item,
            // so the caller must already know which card it belongs to.
            InfoChip(
                text = pluralStringResource(R.plurals.action_item_comments, item.commentCount, item.commentCount),
                icon = painterResource(R.drawable.action_item_comments),
                color = MaterialTheme.appColors.textSecondary,
                style = MaterialTheme.appTypography.labelSmall,
                onClick = { onCommentsClick() },
            )
        }
    }
}
