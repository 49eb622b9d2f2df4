/*
 * Shows a full-screen bottom sheet that renders a list of parcelable items in Compose. newInstance
 * puts the items into the arguments, and onCreate copies them into the ItemsState view model and
 * sets the dialog style. onCreateView then builds a ComposeView that draws Subject from that same
 * view model.
 */
package app.ui

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class ComposeBottomSheetFragment : BottomSheetDialogFragment() {

    companion object Factory {
        /**
         * The list is copied before it goes into the bundle, so later changes to the caller's list
         * do not reach the arguments.
         */
        fun newInstance(items: ArrayList<Parcelable>) = ComposeBottomSheetFragment().apply {
            arguments = Bundle().apply {
                putParcelableArrayList("argListValues", ArrayList(items))
            }
        }
    }

    private val viewModel by viewModel<ItemsState>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val args = requireArguments()
        // From API 33 the typed getter is used, and older versions use the untyped one. A missing
        // key gives null on both paths, and !! then throws.
        viewModel.items = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            args.getParcelableArrayList("argListValues", Parcelable::class.java)
        } else {
            args.getParcelableArrayList("argListValues")
        }!!

        setStyle(STYLE_NORMAL, R.style.fullscreen_dialog)
    }

    @Suppress("DEPRECATION")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // The sheet is only configured once the dialog has a window.
            if (dialog?.window != null) {
                dialog!!.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                (dialog as? BottomSheetDialog)?.behavior?.apply {
                    // Expanded state plus skipCollapsed opens the sheet at full height and skips
                    // the collapsed state when the sheet is dragged down.
                    state = BottomSheetBehavior.STATE_EXPANDED
                    skipCollapsed = true
                }
            }
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                Subject(viewModel)
            }
        }
    }
}
