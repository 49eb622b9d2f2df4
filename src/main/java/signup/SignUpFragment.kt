/*
 * Shows the registration form and feeds each field edit back to the view model. The view model's
 * effects open the dashboard once an account exists. Its parameters come from the arguments that
 * newInstance writes, so the fragment must be created through it.
 */
package signup

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.dispatch3.LambdaDispatcher
import app.theme.AppTheme
import app.ui.panel.RegisterContent
import login.ViewModelInitializer
import org.openedx.app.AppRouter
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import org.koin.java.KoinJavaComponent.get
import window.rememberWindowSize

/** The registration screen: the form's fields as the backend gives them, and the create-account button. */
class SignUpFragment : Fragment() {
    /**
     * Built on first read. The factory calls requireArguments, so the first read must come after
     * the arguments are set.
     */
    val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelInitializer(this, SignUpHolder(this), SignUpViewModelFactory(this), 11)() as SignUpViewModel
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent {
                AppTheme(false) {
                    val uiState by viewModel.uiState.collectAsState()
                    val uiMessage by viewModel.uiMessage.collectAsState()
                    // Redrawn whenever either the form state or the message flow changes.
                    RegisterContent(
                        rememberWindowSize(), uiState, uiMessage,
                        onBackClick = { get<AppRouter>(AppRouter::class.java).navigateBack(parentFragmentManager) },
                        onFieldUpdated = { name, value -> viewModel.updateField(name, value as String) },
                        onRegisterClick = { LambdaDispatcher(1, this@SignUpFragment)(it) },
                        onHyperLinkClick = { _, link -> startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link))) }
                    )
                }
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewLifecycleOwner.lifecycleScope.launch {
            // Each effect, whatever its value, replaces this screen with the dashboard; the router
            // is looked up from Koin for each one.
            viewModel.effects.effects.collect { get<AppRouter>(AppRouter::class.java).navigateToMain(parentFragmentManager) }
        }
    }

    companion object {
        const val ARG_COURSE_ID = "course_id"
        const val ARG_INFO_TYPE = "info_type"

        fun newInstance(courseId: String?, infoType: String?) = SignUpFragment().apply {
            // A null course id or info type is stored as null, and the factory's getString(key,
            // "") turns it into "".
            arguments = bundleOf(ARG_COURSE_ID to courseId, ARG_INFO_TYPE to infoType)
        }
    }
}
