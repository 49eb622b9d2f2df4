/*
 * Renders the download dialog's Compose content for a DownloadDialogFragment in two passes. Label
 * 0 applies the app theme and then runs a label 1 instance inside it. Label 1 reads the dialog
 * type and item from the fragment arguments and picks the title, body and icon by type. It then
 * passes them to DownloadDialogContent with callbacks that reach the fragment's presenter.
 */
package app.settings.ui

import android.os.Build
import android.os.Parcelable
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.R
import app.model.ChoiceSelection
import app.theme.AppTheme
import app.settings.ui.DownloadDialogItem as DialogDescriptor

// Label 0 wraps the dialog in the app theme, label 1 draws the dialog itself.
class DialogContentLambda(
    private val label: Int,
    private val fragment: DownloadDialogFragment
) {
    /**
     * The untyped getParcelable used below API 33 is deprecated, hence the suppression.
     */
    @Suppress("DEPRECATION")
    @Composable
    fun invoke() {
        if (label == 0) {
            AppTheme(false) {
                DialogContentLambda(1, fragment).invoke()
            }
        } else {
            // API 33 and up use the typed getParcelable; older versions cast the untyped result
            // with as?, so a missing or wrongly typed value becomes null.
            val arguments = fragment.requireArguments()
            val dialogType = if (Build.VERSION.SDK_INT >= 33)
                arguments.getParcelable("dialogType", DialogType::class.java) else
                arguments.getParcelable<Parcelable>("dialogType") as? DialogType
            // Without both arguments nothing is composed, and the dialog shows an empty
            // transparent window.
            if (dialogType == null)
                return
            val itemArguments = fragment.requireArguments()
            val dialogItem = if (Build.VERSION.SDK_INT >= 33)
                itemArguments.getParcelable("uiState", DialogDescriptor::class.java) else
                itemArguments.getParcelable<Parcelable>("uiState") as? DialogDescriptor
            if (dialogItem == null)
                return
            // Text for the total size, used in the dialog body
            val size = formatFileSize(1, dialogItem.size, false)
            // The val is assigned in each branch, and the size text goes into each body; 1536
            // bytes reads as 1.5 KB, 3145728 as 3.0 MB.
            val dialogContent: ChoiceSelection
            when (dialogType) {
                DialogType.CONFIRM -> {
                    dialogContent = ChoiceSelection(
                        stringResource(R.string.dialog_confirm_action_title),
                        stringResource(R.string.dialog_confirm_action_body, size),
                        null
                    )
                }
                // Only the cellular prompt carries an icon.
                DialogType.CELLULAR -> {
                    dialogContent = ChoiceSelection(
                        stringResource(R.string.dialog_download_on_cellular_title),
                        stringResource(R.string.dialog_download_on_cellular_body, size),
                        painterResource(R.drawable.cast_ic_notification_pause)
                    )
                }
                DialogType.REMOVE -> {
                    dialogContent = ChoiceSelection(
                        stringResource(R.string.dialog_delete_file_title),
                        stringResource(R.string.dialog_delete_file_body, size),
                        null
                    )
                }
            }
            // Confirm and cancel pass the same item to the presenter and do nothing while it is
            // null; the last callback only dismisses.
            DownloadDialogContent(
                null,
                dialogItem,
                dialogContent,
                dialogType,
                { fragment.presenter?.onConfirm(dialogItem) },
                { fragment.presenter?.onCancel(dialogItem) },
                { fragment.dismiss() }
            )
        }
    }
}
