/*
 * Hosts the Learn tab: a Compose row of filter chips on top, and a plain container below that
 * holds a child fragment for the selected list. The tabs view model owns the selection. A chip
 * click runs LearnTypeUpdater in the view model's scope; the fragment collects tabState and swaps
 * the child fragment, and the chips recompose from the same flow.
 */
package app.catalog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.FilterChip
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.dashboard.DashboardFragmentRef
import app.theme.AppTheme
import app.theme.appColors
import app.ui.compose3.ScreenLambda
import androidx.compose.material3.MaterialTheme
import feedback.FeedbackHolder
import kotlinx.coroutines.launch
import login.ViewModelInitializer
import org.openedx.app.R
import program.ProgramFragment
import tabs.TabsViewModelCreator

/** The home's Learn tab: a switch between the learner's courses and programs, over the list that it selects. */
class CatalogFragment : Fragment() {
    /**
     * Created on first use. requireArguments throws if the fragment has no arguments, and a
     * missing open_tab falls back to COURSES.
     */
    val viewModel: TabsViewModel by lazy {
        val openTab = requireArguments().getString("open_tab", "COURSES")
        ViewModelInitializer(this, FeedbackHolder(this), TabsViewModelCreator(openTab), 26)() as TabsViewModel
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val switch = ComposeView(requireContext()).apply {
            setContent { AppTheme(false) { LearnSwitch() } }
        }
        val list = FrameLayout(requireContext()).apply { id = R.id.learn_container }
        return LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            addView(switch)
            // A height of 0 with a weight of 1 lets the container take all the space left under
            // the chips.
            addView(list, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.tabState.collect { state ->
                val tag = state.selectedType.name
                // The tag is the type's name. Replacing only when no fragment has that tag keeps a
                // repeated emission, or a child restored after recreation, from being rebuilt.
                // Switching away removes the old child, so switching back builds a new one.
                if (childFragmentManager.findFragmentByTag(tag) == null) {
                    childFragmentManager.beginTransaction().replace(R.id.learn_container, listFor(state.selectedType), tag).commit()
                }
            }
        }
    }

    private fun listFor(type: CatalogType): Fragment = when (type) {
        CatalogType.COURSES -> DashboardFragmentRef()
        CatalogType.PROGRAMS -> ProgramFragment()
    }

    @Composable
    private fun LearnSwitch() {
        val state by viewModel.tabState.collectAsState()
        // Color.value is the packed colour as a ULong; its raw bits go to ScreenLambda as a Long.
        val color = MaterialTheme.appColors.textPrimary.value.toLong()
        Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp)) {
            for (type in CatalogType.entries) {
                // The chip's onClick launches the update in viewModelScope, so the update outlives
                // this composition.
                FilterChip(
                    selected = state.selectedType == type,
                    onClick = { viewModel.viewModelScope.launch { LearnTypeUpdater(viewModel, type)() } },
                    label = label(ScreenLambda(type, color, 4)),
                    modifier = Modifier.padding(end = 8.dp),
                )
            }
        }
    }

    /** The lowered label lambda, run as the chip's composable label. */
    @Suppress("UNCHECKED_CAST")
    private fun <T> label(content: Any): T = content as T
}
