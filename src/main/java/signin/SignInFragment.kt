/*
 * Runs the sign-in form and an SSO web page, switching between them with a flag remembered in the
 * composition. Each form event either calls the view model or navigates through the router. The
 * view model's effect channel is collected for as long as the view lives, and every effect it
 * sends opens the dashboard.
 */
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
import loginmodel.BackClicked
import loginmodel.ForgotPasswordClicked
import loginmodel.SignUpClicked
import loginmodel.RequestSignInLink
import loginmodel.SubmitLogin
import org.koin.android.ext.android.inject
import feedback.FeedbackHolder
import login.ViewModelInitializer
import org.openedx.app.AppRouter
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope
import app.auth.signin.RunSignInOnIoLambda
import window.rememberWindowSize
import app.theme.AppTheme
import app.state.SsoWebView
import config.ConfigProvider
import loginmodel.AuthProviderSelected
import loginmodel.SsoLoginSelected

/** The sign-in screen: the form of app.login, run by SignInViewModel; success opens the dashboard. */
class SignInFragment : Fragment() {
    /**
     * Created on first read, from setContent or onViewCreated; both run on the main thread, so no
     * locking is used.
     */
    private val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelInitializer(this, FeedbackHolder(this), SignInViewModelFactory(), 9)() as SignInViewModel
    }
    private val router: AppRouter by inject()
    private val config: ConfigProvider by inject()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent {
                val state by viewModel.screenState.collectAsState()
                // Kept by remember rather than a saved state, so a configuration change brings
                // back the form.
                var sso by remember { mutableStateOf(false) }
                if (sso) {
                    // The SSO page of the config; its token signs in once the page reaches the finished URL.
                    AppTheme(false) {
                        // The one callback that receives a token clears the flag and then signs
                        // in; the other clears the flag or does nothing.
                        SsoWebView(
                            rememberWindowSize(), config.getString("SSO_URL"), config.getString("SSO_FINISHED_URL"),
                            { sso = false }, {}, { token -> sso = false; viewModel.ssoLogin(token) }, currentComposer, 0
                        )
                    }
                    // Ends this composition here, so the form is not drawn under the web page.
                    return@setContent
                }
                SaberesLoginScreen(state, viewModel) { event ->
                    when (event) {
                        is SubmitLogin -> viewModel.login(event.email, event.password)
                        is RequestSignInLink -> viewModel.sendSignInLink(event.email)
                        // Each tap pushes a new ForgotPasswordFragment instance.
                        ForgotPasswordClicked -> router.showFragment(parentFragmentManager, ForgotPasswordFragment())
                        SignUpClicked -> router.navigateToSignUp(parentFragmentManager, null, null)
                        BackClicked -> router.navigateBack(parentFragmentManager)
                        is AuthProviderSelected ->
                            viewModel.viewModelScope.launch(block = RunSignInOnIoLambda(viewModel, this@SignInFragment, event.provider))
                        // Setting the flag recomposes the content, which then takes the SSO branch
                        // above.
                        SsoLoginSelected -> sso = true
                    }
                }
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewLifecycleOwner.lifecycleScope.launch {
            // Any value from the channel navigates to the dashboard, and collection stops when the
            // view is destroyed.
            viewModel.eventChannel.effects.collect { router.navigateToMain(parentFragmentManager) }
        }
    }
}
