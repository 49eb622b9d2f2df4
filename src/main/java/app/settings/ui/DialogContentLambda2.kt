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
    private val initialSettings: DownloadDialogFragment
) {
    @Suppress("DEPRECATION")
    @Composable
    fun invoke() {
        // Label 0 re-enters this class with label 1 inside AppTheme(false). Any other label draws
        // the dialog directly.
        if (label == 0) {
            AppTheme(false) {
                DialogContentLambda(1, initialSettings).invoke()
            }
        } else {
            val arguments = initialSettings.requireArguments()
            // The typed getParcelable overload exists from API 33. Older releases use the untyped
            // call with a safe cast, so a value of the wrong type becomes null.
            val playbackSettings = if (Build.VERSION.SDK_INT >= 33)
                arguments.getParcelable("dialogType", DialogType::class.java) else
                arguments.getParcelable<Parcelable>("dialogType") as? DialogType
            // If the dialog type is missing or of another type, nothing is composed, so the dialog
            // shows no content.
            if (playbackSettings == null)
                return
            val arguments1 = initialSettings.requireArguments()
            val playbackSettings1 = if (Build.VERSION.SDK_INT >= 33)
                arguments1.getParcelable("uiState", DialogDescriptor::class.java) else
                arguments1.getParcelable<Parcelable>("uiState") as? DialogDescriptor
            if (playbackSettings1 == null)
                return
            // Text for the total size, used in the dialog body
            val size = formatFileSize(1, playbackSettings1.size, false)
            val dialogChoiceAdapter: ChoiceSelection
            // This when covers every DialogType constant, so a new constant needs its own branch
            // here. Only DOWNLOAD_ON_CELLULAR gets an icon.
            when (playbackSettings) {
                DialogType.CONFIRM -> {
                    dialogChoiceAdapter = ChoiceSelection(
                        stringResource(R.string.dialog_confirm_action_title),
                        stringResource(R.string.dialog_confirm_action_body, size),
                        null
                    )
                }
                DialogType.CELLULAR -> {
                    dialogChoiceAdapter = ChoiceSelection(
                        stringResource(R.string.dialog_download_on_cellular_title),
                        stringResource(R.string.dialog_download_on_cellular_body, size),
                        painterResource(R.drawable.cast_ic_notification_pause)
                    )
                }
                DialogType.REMOVE -> {
                    dialogChoiceAdapter = ChoiceSelection(
                        stringResource(R.string.dialog_delete_file_title),
                        stringResource(R.string.dialog_delete_file_body, size),
                        null
                    )
                }
            }
            // Confirm and cancel reach the presenter only while one is set, and are no-ops
            // otherwise. The last callback always dismisses the fragment.
            DownloadDialogContent(
                null,
                playbackSettings1,
                dialogChoiceAdapter,
                playbackSettings,
                { initialSettings.presenter?.onConfirm(playbackSettings1) },
                { initialSettings.presenter?.onCancel(playbackSettings1) },
                { initialSettings.dismiss() }
            )
        }
    }
}
