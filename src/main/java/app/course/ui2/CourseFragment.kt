/*
 * Shows the details page of one course as a Compose view inside a fragment, using the course id
 * and name that newInstance stores in its arguments. The Koin view model is created with that id.
 * Its state, a snackbar host and a connectivity flag are handed to CourseScreenContent, and the
 * result is drawn inside a Scaffold. The login click branches on the current state: only a loaded
 * course whose user is not logged in goes to sign-in, and every other state, Loading included,
 * runs the ActionRunner.
 */
package app.course.ui2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import app.core.async.ActionRunner
import app.network.NetworkMonitor
import app.theme.AppTheme
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import org.openedx.app.AppRouter
import window.rememberWindowSize

/**
 * The details page of one course: its button enrols ([ActionRunner] kind 15), or opens the course once enrolled; a
 * guest is sent to sign in first.
 */
class CourseFragment : Fragment() {
    /**
     * Created lazily with the course id as its parameter; a missing id becomes "", and
     * requireArguments throws if the fragment has no arguments at all.
     */
    val viewModel: CourseViewModel by viewModel { parametersOf(requireArguments().getString(ARG_COURSE_ID).orEmpty()) }
    val router: AppRouter by inject()
    private val network: NetworkMonitor by inject()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            // Disposes the composition when the view's lifecycle ends rather than the fragment's,
            // so a recreated view composes afresh.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AppTheme(false) {
                    val snackbar = remember { SnackbarHostState() }
                    val uiState = viewModel.courseState.collectAsState()
                    // Reads the connection once, on first composition; remember keeps that value,
                    // and nothing here updates it.
                    val online = remember { mutableStateOf(network.isConnected()) }
                    val state = uiState.value
                    val content = CourseScreenContent(
                        session = rememberWindowSize(),
                        navigator = viewModel,
                        scrollState = snackbar,
                        configuration = LocalConfiguration.current,
                        onEnroll = { router.navigateBack(parentFragmentManager) },
                        courseState = state,
                        isLoading = online,
                        isPreview = false,
                        onDismiss = { viewModel.load() },
                        courseName = requireArguments().getString(ARG_COURSE_NAME).orEmpty(),
                        onLoginClick = {
                            if ((uiState.value as? CourseData)?.isUserLoggedIn == false) {
                                // Sign-in goes through the activity's fragment manager and
                                // receives the view model's course id.
                                router.navigateToSignIn(requireActivity().supportFragmentManager, viewModel.courseId, null)
                            } else {
                                // Reached when the user is logged in or the state is not yet
                                // CourseData; it builds an ActionRunner of kind 15 with this
                                // fragment and the state.
                                ActionRunner(15, this@CourseFragment, uiState).invoke()
                            }
                        },
                        description = (state as? CourseData)?.course?.overview.orEmpty(),
                    )
                    // The Scaffold's inner padding is passed to the content so it stays clear of
                    // the snackbar host.
                    Scaffold(snackbarHost = { SnackbarHost(snackbar) }) { padding -> content.invoke(padding) }
                }
            }
        }

    companion object {
        /**
         * Argument keys that newInstance writes and onCreateView and the view model read.
         */
        const val ARG_COURSE_ID = "courseId"
        const val ARG_COURSE_NAME = "courseName"

        /**
         * Builds the fragment with both arguments set, which the lazy view model and the course
         * name both need.
         */
        fun newInstance(courseId: String, courseName: String) = CourseFragment().apply {
            arguments = Bundle().apply {
                putString(ARG_COURSE_ID, courseId)
                putString(ARG_COURSE_NAME, courseName)
            }
        }
    }
}
