/*
 * Hosts PickerDialogContent in a ComposeView whose composition is disposed with the view tree's
 * lifecycle. A companion helper builds the title from two string resources.
 */
package app.calendar

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.DialogFragment
import app.dispatch.MiscUtils
import androidx.compose.ui.platform.ViewCompositionStrategy
import org.openedx.app.R

// Dialog with a transparent window background; its type comes from ARG_DIALOG_TYPE
class PickerDialogFragment : DialogFragment() {

    companion object {

        /**
         * Passes the show_events_in string, a single space and the calendar string, in that order,
         * to MiscUtils.concat3 and returns its result.
         */
        fun buildTitle(context: Context): String {
            val title = context.getString(R.string.show_events_in)
            val suffix = context.getString(R.string.calendar)
            return MiscUtils.concat3(title, " ", suffix)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val composeView = ComposeView(requireContext())
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        composeView.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        )
        composeView.setContent {
            // The ComposeView itself is passed down because ShowEventsCollector hands it to
            // PageCollector.
            PickerDialogContent(composeView, fragment = this)
        }
        return composeView
    }
}
