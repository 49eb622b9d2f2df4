/*
 * Shows a download dialog as a DialogFragment whose view is a ComposeView. The factory stores the
 * type and item in the arguments bundle, and DialogContentLambda reads them back under the same
 * keys. User choices reach a Presenter set after construction. The file also holds size formatters
 * that give one decimal in KB below 1 MiB and in MB from there on.
 */
package app.settings.ui

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import app.presenter.Presenter
import app.settings.ui.DownloadDialogItem as DialogDescriptor

class DownloadDialogFragment : DialogFragment(), PresenterHolder {
    
    companion object Factory {
        /**
         * The keys must match those read in DialogContentLambda, or the content returns without
         * drawing anything.
         */
        fun newInstance(dialogType: DialogType, uiState: DialogDescriptor): DownloadDialogFragment {
            val fragment = DownloadDialogFragment()
            fragment.arguments = bundleOf(
                "dialogType" to dialogType,
                "uiState" to uiState
            )
            return fragment
        }

        /** Shows the download dialog of [item]; [onConfirm] runs on its confirm. */
        fun show(item: DialogDescriptor, fragmentManager: androidx.fragment.app.FragmentManager, onConfirm: () -> Any?) {
            // This entry point always uses the confirm type, and the confirm choice calls
            // onConfirm.
            val dialog = newInstance(DialogType.CONFIRM, item)
            dialog.setPresenter(object : Presenter {
                override fun onConfirm(item: DialogDescriptor) {
                    onConfirm()
                }

                // Cancelling only closes the dialog; nothing else runs.
                override fun onCancel(item: DialogDescriptor) {}
            })
            // The tag is the class's simple name.
            dialog.show(fragmentManager, DownloadDialogFragment::class.java.simpleName)
        }
    }
    
    /**
     * Kept only in memory, unlike the arguments. A recreated fragment therefore starts with null,
     * and the content's ?. calls do nothing.
     */
    @JvmField
    var presenter: Presenter? = null
    
    override fun setPresenter(presenter: Presenter?) {
        this.presenter = presenter
    }
    
    /**
     * A transparent window background lets only the composed dialog show, and the composition is
     * disposed when the view tree's lifecycle is destroyed.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val composeView = ComposeView(requireContext())
        
        // Make the dialog window background transparent so only the composed content is drawn.
        val window = dialog?.window
        if (window != null) {
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        
        composeView.apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // Label 0 applies the theme and then composes the dialog body.
                DialogContentLambda(0, this@DownloadDialogFragment).invoke()
            }
        }
        
        return composeView
    }
}

/** A size in bytes as the screens show it (KB below a megabyte). */
fun formatFileSize(bytes: Long): String =
    if (bytes < 1024 * 1024) "%.1f KB".format(bytes / 1024.0) else "%.1f MB".format(bytes / (1024.0 * 1024))

/** [formatFileSize] in the form that the first commit's screens call (`G_2.b0(1, bytes, false)`). */
fun formatFileSize(toSFormat: Int, bits: Long, isTotal: Boolean): String = formatFileSize(bits)
