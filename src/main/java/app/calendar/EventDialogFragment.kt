/*
 * Hosts EventDialogContent in a ComposeView built in onCreateView and hands the fragment down so
 * the content can dismiss it.
 */
package app.calendar

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.DialogFragment
import androidx.compose.ui.platform.ViewCompositionStrategy

// Non-cancelable dialog with a transparent window background
class EventDialogFragment : DialogFragment() {

    companion object {
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val composeView = ComposeView(requireContext())
        // The safe calls skip the window and cancel settings when the fragment has no dialog.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
        // Disposes the composition, and with it the LaunchedEffect watching the delete state, when
        // the view tree's lifecycle is destroyed.
        composeView.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        )
        composeView.setContent {
            EventDialogContent(dialogFragment = this)
        }
        return composeView
    }
}
