/*
 * Hosts the all-courses list in a ComposeView: the screen gets the view model's flows as state,
 * and every action it raises goes to one CapturedLambda of kind 19, built with the view model and
 * the activity's fragment manager.
 */
package mycourses

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import app.lambda.CapturedLambda
import app.theme.AppTheme
import config.ConfigProvider
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/** All my courses with a filter; its actions go through CapturedLambda kind 19. */
class EnrolledCoursesFragment : Fragment() {
    /**
     * Koin's view model for this fragment, kept across configuration changes.
     */
    val viewModel: EnrolledCoursesViewModel by viewModel()
    /**
     * Gives API_HOST_URL, the base URL handed to each course card.
     */
    private val config: ConfigProvider by inject()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            // The composition is disposed with the fragment's view lifecycle, not when the view
            // leaves the window.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AppTheme(false) {
                    // The activity's fragment manager, so screens opened from actions go into the
                    // activity's container.
                    val onAction = CapturedLambda(19, viewModel, requireActivity().supportFragmentManager)
                    EnrolledCoursesScreen(
                        viewModel.courses.collectAsState().value,
                        viewModel.uiMessage.collectAsState().value,
                        viewModel.filter.collectAsState().value,
                        viewModel.refreshing.collectAsState().value,
                        viewModel.fetchingMore.collectAsState().value,
                        config.getString("API_HOST_URL"),
                    ) { onAction(it) }
                }
            }
        }
}
