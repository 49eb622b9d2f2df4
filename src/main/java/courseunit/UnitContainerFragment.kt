/*
 * A fragment that pages through the units of one subsection and shows a Compose navigation bar
 * below them. Its view model is keyed by the course and unit ids from the arguments. Once that
 * view model publishes a first current block, the pager gets one page per unit, the bar is synced
 * through refreshNavigation, and a start unit, if one was found, goes to LambdaDispatcher. The bar
 * reads the units and the selection from two Compose states, which it also passes to
 * UnitSwitchAction, and a third state opens the end-of-subsection dialog.
 */
package courseunit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import app.course.model.Block
import app.dispatch3.LambdaDispatcher
import app.playback.UnitSwitchAction
import app.theme.AppTheme
import app.theme.appColors
import app.theme.appTypography
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import org.openedx.app.AppRouter
import org.openedx.app.R
import ui.pager.ComposePagerBinding
import ui.pager2.FragmentListAdapter

/**
 * The unit pager: the units of a subsection, one page each, with the previous and next buttons below; next on the
 * last unit asks whether to go back or go on to the course's next subsection.
 */
class UnitContainerFragment : Fragment() {
    /**
     * A missing id becomes an empty string, but requireArguments still throws if the fragment has
     * no arguments bundle at all.
     */
    val viewModel: UnitContainerViewModel by viewModel {
        parametersOf(requireArguments().getString(ARG_COURSE_ID).orEmpty(), requireArguments().getString(ARG_UNIT_ID).orEmpty())
    }
    private val router: AppRouter by inject()
    /**
     * Set in onCreateView and cleared in onDestroyView, so it is null whenever no view exists.
     */
    var binding: ComposePagerBinding? = null
    private val units = mutableStateOf(emptyList<Block>())
    private val selected = mutableStateOf<Block?>(null)
    /**
     * Backed by Compose state, so setting it recomposes the bar and shows or hides the dialog.
     */
    private var endOfSection by mutableStateOf(false)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Swiping is turned off, so the user can't change pages by hand; pages change only through
        // code such as the bar's actions.
        val pager = ViewPager2(requireContext()).apply { isUserInputEnabled = false }
        val bar = ComposeView(requireContext()).apply { setContent { AppTheme(false) { NavigationBar() } } }
        binding = ComposePagerBinding(bar, pager)
        return LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            // A height of zero with weight 1 gives the pager all the space that the wrap-content
            // bar leaves.
            addView(pager, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
            addView(bar, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewLifecycleOwner.lifecycleScope.launch {
            // Waits until the view model's init has set a first block; the unit list is set before
            // that, so getUnitBlocks below is already complete. If no subsection is found, the
            // block stays null, this keeps waiting, and the pager gets no adapter.
            viewModel.currentBlock.filterNotNull().first()
            val adapter = FragmentListAdapter(this@UnitContainerFragment)
            for (unit in viewModel.getUnitBlocks()) {
                // Each entry is a factory that builds the page for one unit id, not a fragment
                // that is already made.
                adapter.fragments.add({ UnitPageFragment.newInstance(viewModel.courseId, unit.id) })
            }
            binding!!.pager.adapter = adapter
            refreshNavigation()
            // Runs only when init found the opened unit among this subsection's units.
            viewModel.startUnit?.let { LambdaDispatcher(26, this@UnitContainerFragment)(it) }
        }
    }

    override fun onDestroyView() {
        // Releasing the binding here stops the views from being held after the view is destroyed.
        binding = null
        super.onDestroyView()
    }

    /** The units are still loading. */
    fun isBusy(): Boolean = viewModel.getUnitBlocks().isEmpty()

    /** Puts the navigation bar in step with the selected unit. */
    fun refreshNavigation() {
        // Copies the view model's list and current block into the Compose states that the bar
        // reads, which recomposes the bar.
        units.value = viewModel.getUnitBlocks()
        selected.value = viewModel.currentBlock.value
    }

    @Composable
    private fun NavigationBar() {
        val current = selected.value
        val all = units.value
        // When loading failed, the bar shows a generic error text instead of the subsection's
        // name.
        val failed by viewModel.loadFailed.collectAsState()
        Column(Modifier.fillMaxWidth().padding(16.dp)) {
            Text(
                if (failed) stringResource(R.string.error_unknown) else viewModel.subsection.value?.displayName.orEmpty(),
                style = MaterialTheme.appTypography.labelLarge, color = MaterialTheme.appColors.textSecondary,
            )
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                // indexOf gives -1 for a null or unknown selection and 0 for the first unit, so
                // Previous is enabled only from the second unit on. UnitSwitchAction gets 0 here
                // and 1 from Next.
                OutlinedButton({ UnitSwitchAction(this@UnitContainerFragment, units, selected, 0)() }, enabled = all.indexOf(current) > 0) {
                    Text(stringResource(R.string.unit_previous))
                }
                OutlinedButton({
                    // On the last unit, Next opens the dialog instead of switching. For example,
                    // with 5 units and the fifth selected, the dialog appears.
                    if (current != null && current == all.lastOrNull()) endOfSection = true
                    else UnitSwitchAction(this@UnitContainerFragment, units, selected, 1)()
                }, enabled = current != null) {
                    Text(stringResource(R.string.unit_next))
                }
            }
        }
        if (endOfSection) {
            // Worked out again on each recomposition while the dialog is open. It is null at the
            // course's last subsection, which hides the confirm button and leaves only going back.
            val next = viewModel.nextSectionUnit()
            AlertDialog(
                onDismissRequest = { endOfSection = false },
                title = { Text(stringResource(R.string.unit_section_end_title)) },
                text = { Text(stringResource(R.string.unit_section_end_message, viewModel.subsection.value?.displayName.orEmpty())) },
                confirmButton = {
                    if (next != null) {
                        TextButton({
                            // Goes on to the next subsection's first unit in place of this one.
                            endOfSection = false
                            router.navigateBack(parentFragmentManager)
                            // The next subsection's first unit id takes the place of this screen's
                            // unit id, and empty strings fill the other two arguments.
                            router.navigateToCourseSubsections(parentFragmentManager, viewModel.courseId, next.id, "", "")
                        }) { Text(stringResource(R.string.unit_section_next)) }
                    }
                },
                dismissButton = {
                    TextButton({
                        // Both buttons, and dismissing the dialog, clear the flag before they
                        // navigate.
                        endOfSection = false
                        router.navigateBack(parentFragmentManager)
                    }) { Text(stringResource(R.string.unit_section_back)) }
                },
            )
        }
    }

    companion object {
        const val ARG_COURSE_ID = "courseId"
        const val ARG_UNIT_ID = "unitId"
        const val ARG_COMPONENT_ID = "componentId"

        /**
         * The bundle keys are the constants above; the view model's parameters read the course id
         * and unit id from them.
         */
        fun newInstance(courseId: String, unitId: String, componentId: String) = UnitContainerFragment().apply {
            arguments = Bundle().apply {
                putString(ARG_COURSE_ID, courseId)
                putString(ARG_UNIT_ID, unitId)
                putString(ARG_COMPONENT_ID, componentId)
            }
        }
    }
}
