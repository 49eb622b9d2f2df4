package account.viewmodel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment

import composition.ComposeViewStrategy

import org.koin.androidx.viewmodel.ext.android.viewModel

class CalendarFragment : Fragment() {

    /**
     * Resolved lazily through Koin, scoped to this fragment.
     */
    val viewModel by viewModel<CalendarViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reading viewModel here creates it in onCreate, so its init load starts before the view
        // exists.
        lifecycle.a(viewModel)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Set before setContent so the composition follows this strategy from the start.
            setViewCompositionStrategy(ComposeViewStrategy.instance)
            setContent {
            }
        }
    }

    companion object
}
