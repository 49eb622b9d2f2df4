/*
 * Draws the download dialog's card from a [ChoiceSelection], which supplies the optional icon,
 * title and description, and a [DownloadDialogItem], whose title sits between them. [DialogType]
 * only decides the confirm button's label. Both buttons call onDismiss before their own action, so
 * the dialog is already closed when the confirm or cancel action runs.
 */
package app.settings.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.model.ChoiceSelection
import org.openedx.app.R

/**
 * The download dialog that `DialogContentLambda` shows: the type's icon, title and text, the item's title, and its
 * confirm and cancel buttons; each button runs its action, then [onDismiss].
 */
@Composable
fun DownloadDialogContent(
    modifier: Modifier?,
    item: DownloadDialogItem,
    choice: ChoiceSelection,
    type: DialogType,
    onConfirm: () -> Unit,
    onCancel: () -> Unit,
    onDismiss: () -> Unit
) {
    // A null modifier falls back to the bare Modifier, so the card still draws.
    Card(modifier ?: Modifier) {
        Column(Modifier.padding(24.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Without an icon the spacer is skipped too, so the title starts at the row's
                // edge.
                choice.icon?.let {
                    Icon(it, null)
                    Spacer(Modifier.width(8.dp))
                }
                Text(choice.title)
            }
            Text(item.title)
            Text(choice.description, Modifier.testTag("txt_download_dialog"))
            TextButton(onClick = {
                onDismiss()
                onConfirm()
            }, Modifier.testTag("btn_download_dialog_confirm")) {
                // Only REMOVE gets the remove label; CONFIRM and CELLULAR both show the confirm
                // label.
                Text(stringResource(if (type == DialogType.REMOVE) R.string.download_remove else R.string.download_confirm))
            }
            TextButton(onClick = {
                onDismiss()
                onCancel()
            }) { Text(stringResource(R.string.download_cancel)) }
        }
    }
}
