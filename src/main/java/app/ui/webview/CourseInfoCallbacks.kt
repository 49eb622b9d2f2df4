/*
 * Gives the course info fragment no-argument callbacks: one supplies Koin parameters from the
 * fragment arguments, two navigate through the view model's router, and one goes back. Each call
 * reads the fragment and its view model at the time it runs.
 */
package app.ui.webview

import androidx.fragment.app.FragmentManager
import org.koin.core.parameter.parametersOf
import org.openedx.app.AppRouter

/**
 * Kind 0 supplies the view model parameters, 1 opens sign-up and 2 opens sign-in. Any other kind
 * calls popBackStack() on the activity's fragment manager.
 */
class CourseInfoCallbacks(
    val fragment: CourseInfoFragment,
    val kind: Int,
) : () -> Any? {

    override fun invoke(): Any? = when (kind) {
        // Missing arguments are read as the empty-string default instead of failing.
        0 -> parametersOf(
            fragment.requireArguments().getString("path_id", ""),
            fragment.requireArguments().getString("info_type", "")
        )
        // The pathId and infoType are taken from the view model and passed with the parent
        // fragment manager.
        1 -> {
            val viewModel = fragment.viewModel()
            val fragmentManager: FragmentManager = fragment.getParentFragmentManager()
            val pathId = fragment.viewModel().pathId
            val infoType = fragment.viewModel().infoType
            (viewModel.router as AppRouter).navigateToSignUp(fragmentManager, pathId, infoType)
            Unit
        }
        2 -> {
            val viewModel = fragment.viewModel()
            val fragmentManager: FragmentManager = fragment.getParentFragmentManager()
            // The view model's pathId is passed as the course id argument.
            val courseId = fragment.viewModel().pathId
            val infoType = fragment.viewModel().infoType
            (viewModel.router as AppRouter).navigateToSignIn(fragmentManager, courseId, infoType)
            Unit
        }
        else -> {
            // This pops the activity's support fragment manager, not the parent fragment manager
            // used for navigation.
            fragment.requireActivity().getSupportFragmentManager().popBackStack()
            Unit
        }
    }
}
