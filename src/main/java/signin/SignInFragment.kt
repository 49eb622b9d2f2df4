package signin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.auth.signin.SignInViewModel
import app.login.SaberesLoginScreen
import kotlinx.coroutines.launch
import app.forgotpassword.ForgotPasswordFragment
import loginmodel.ForgotPasswordClicked
import loginmodel.RequestSignInLink
import loginmodel.SubmitLogin
import org.koin.android.ext.android.inject
import feedback.FeedbackHolder
import login.ViewModelInitializer
import org.openedx.app.AppRouter

/** The sign-in screen: the form of app.login, run by SignInViewModel; success opens the dashboard. */
class SignInFragment : Fragment() {
    private val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelInitializer(this, FeedbackHolder(this), SignInViewModelFactory(), 9)() as SignInViewModel
    }
    private val router: AppRouter by inject()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent {
                val state by viewModel.screenState.collectAsState()
                SaberesLoginScreen(state, viewModel) { event ->
                    when (event) {
                        is SubmitLogin -> viewModel.login(event.email, event.password)
                        is RequestSignInLink -> viewModel.sendSignInLink(event.email)
                        ForgotPasswordClicked -> router.showFragment(parentFragmentManager, ForgotPasswordFragment())
                    }
                }
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.eventChannel.effects.collect { router.navigateToMain(parentFragmentManager) }
        }
    }
}
