/*
 * Hosts the enrolled-courses dashboard as Compose content inside a fragment. The screen reads the
 * view model's courses, uiMessage and refreshing flows and the API host URL. Each action it
 * raises, and the Refresh that onResume sends, goes to a CapturedLambda built for the DASHBOARD
 * case.
 */
package app.dashboard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import app.di.ViewModelFactory
import app.feedback.OwnerRef
import app.lambda.CapturedLambda
import app.theme.AppTheme
import config.ConfigProvider
import mycourses.EnrolledCoursesFragment
import org.openedx.app.AppRouter
import mycourses.DashboardAction
import mycourses.DashboardScreen
import mycourses.DashboardViewModel
import org.koin.android.ext.android.inject

/** My courses, which the home's Learn tab shows; its actions go through CapturedLambda's dashboard branch. */
class DashboardFragmentRef : Fragment() {
    /**
     * ViewModelFactory builds it on first access. LazyThreadSafetyMode.NONE takes no lock, so it
     * is read only from the main thread, in composition and in onResume.
     */
    private val viewModelLazy = lazy(LazyThreadSafetyMode.NONE, ViewModelFactory(8, this, OwnerRef(8, this)))
    val viewModel: DashboardViewModel get() = viewModelLazy.value as DashboardViewModel
    private val config: ConfigProvider by inject()
    private val router: AppRouter by inject()

    /**
     * Builds a new CapturedLambda on each call, bound to the current activity's fragment manager.
     * requireActivity throws if the fragment is detached.
     */
    private fun onAction() = CapturedLambda(DASHBOARD, viewModel, requireActivity().supportFragmentManager)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AppTheme(false) {
                    DashboardScreen(
                        viewModel.courses.collectAsState().value,
                        viewModel.uiMessage.collectAsState().value,
                        viewModel.refreshing.collectAsState().value,
                        config.getString("API_HOST_URL"),
                        { router.showFragment(requireActivity().supportFragmentManager, EnrolledCoursesFragment()) },
                    ) { onAction()(it) }
                }
            }
        }

    /** Back on the screen, the courses load again (not while the first load runs). */
    override fun onResume() {
        super.onResume()
        onAction()(DashboardAction.Refresh)
    }

    companion object {
        /** CapturedLambda runs its dashboard branch for any caseId outside 0 to 19. */
        private const val DASHBOARD = 20
    }
}
