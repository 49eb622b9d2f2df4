/*
 * Shows a simple title-and-message alert as a dialog fragment whose content is drawn with Compose.
 * The factory packs the texts into the fragment arguments, so they survive the fragment being
 * recreated. The view creation reads them back and renders them in the app theme, dismissing the
 * dialog from the alert's callback.
 */
package app.course.ui

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.DialogFragment
import androidx.compose.ui.platform.ViewCompositionStrategy as ViewCompositionStrategies
import androidx.core.os.bundleOf
import app.input.FragmentArgs
import app.theme.AppTheme

class AlertDialog : DialogFragment() {

    companion object AlertDialogFactory {
        /**
         * Either text may be null; the view creation then shows an empty string in its place.
         */
        fun newInstance(title: String?, message: String?): AlertDialog {
            return AlertDialog().apply {
                arguments = bundleOf(
                    "title" to title,
                    "message" to message
                )
            }
        }
    }



    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val dialogView = ComposeView(requireContext())

        // A transparent window background leaves only what the Compose content draws visible.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialogView.setViewCompositionStrategy(ViewCompositionStrategies.DisposeOnViewTreeLifecycleDestroyed)

        dialogView.setContent {

            AppTheme(false) {

                // getString with a default returns "" when the key is missing or its stored value
                // is null.
                val dialogTitle = requireArguments().getString("title", "")
                val dialogMessage = requireArguments().getString("message", "")

                FragmentArgs.simpleAlert(dialogTitle, dialogMessage, { dismiss() })
            }
        }
        return dialogView
    }
}
