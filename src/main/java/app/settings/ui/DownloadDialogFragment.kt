package app.settings.ui

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.Modifier
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.AppTheme
import org.openedx.app.R

class DownloadDialogFragment : DialogFragment() {
    
    companion object Factory {
        /**
         * Both values go into the arguments bundle so they survive fragment recreation. The keys
         * must match the ones DialogContentLambda reads.
         */
        fun newInstance(dialogType: DialogType, uiState: DownloadDialogItem): DownloadDialogFragment {
            val fragment = DownloadDialogFragment()
            fragment.arguments = bundleOf(
                "dialogType" to dialogType,
                "uiState" to uiState
            )
            return fragment
        }

        /** Shows the download dialog of [item]; [onConfirm] runs on its confirm. */
        fun show(item: DownloadDialogItem, fragmentManager: androidx.fragment.app.FragmentManager, onConfirm: () -> Any?) {
            val dialog = newInstance(DialogType.CONFIRM, item)
            dialog.setPresenter { onConfirm() }
            dialog.show(fragmentManager, DownloadDialogFragment::class.java.simpleName)
        }
    }
    
    /**
     * The presenter is not part of the arguments. After recreation it stays null until
     * setPresenter runs again.
     */
    @JvmField
    var presenter: (() -> Unit)? = null
    /** What the cancel button does after it closes the dialog. */
    var onCancel: (() -> Unit)? = null
    
    fun setPresenter(presenter: (() -> Unit)?) {
        this.presenter = presenter
    }
    
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val composeView = ComposeView(requireContext())
        
        // Make the dialog window background transparent so only the composed content is drawn.
        val window = dialog?.window
        // The window is null when the fragment has no dialog, for example when it is shown
        // embedded.
        if (window != null) {
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        
        composeView.apply {
            // The composition is released when the view tree's lifecycle is destroyed, so it does
            // not outlive the fragment's view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AppTheme(false) { DialogContent(this@DownloadDialogFragment) }
            }
        }
        
        return composeView
    }
}

/** The dialog's text by its type, the item's title and size, and its confirm and cancel buttons. */
@Composable
private fun DialogContent(fragment: DownloadDialogFragment) {
    val args = fragment.requireArguments()
    @Suppress("DEPRECATION")
    val type = args.getParcelable<DialogType>("dialogType") ?: DialogType.CONFIRM
    @Suppress("DEPRECATION")
    val item = args.getParcelable<DownloadDialogItem>("uiState") ?: return
    val message = when (type) {
        DialogType.CONFIRM -> R.string.download_dialog_confirm
        DialogType.CELLULAR -> R.string.download_dialog_cellular
        DialogType.REMOVE -> R.string.download_dialog_remove
    }
    Card {
        Column(Modifier.padding(24.dp)) {
            Text(item.title)
            Text(stringResource(message, formatFileSize(item.size)), Modifier.testTag("txt_download_dialog"))
            TextButton(onClick = {
                fragment.dismiss()
                fragment.presenter?.invoke()
            }, Modifier.testTag("btn_download_dialog_confirm")) {
                Text(stringResource(if (type == DialogType.REMOVE) R.string.download_remove else R.string.download_confirm))
            }
            TextButton(onClick = {
                fragment.dismiss()
                fragment.onCancel?.invoke()
            }) { Text(stringResource(R.string.download_cancel)) }
        }
    }
}

/** A size in bytes as the screens show it (KB below a megabyte). */
fun formatFileSize(bytes: Long): String =
    if (bytes < 1024 * 1024) "%.1f KB".format(bytes / 1024.0) else "%.1f MB".format(bytes / (1024.0 * 1024))

/** [formatFileSize] in the form that the first commit's screens call (`G_2.b0(1, bytes, false)`). */
fun formatFileSize(toSFormat: Int, bits: Long, isTotal: Boolean): String = formatFileSize(bits)
