/*
 * A fragment hosts the account deletion screen in a ComposeView. The view model's state is
 * collected, and the typed password and snackbar host are remembered across recompositions. These
 * are handed, with the back and delete callbacks, to DeleteAccountLambda, which becomes the
 * scaffold's body. A separate effect watches the state to leave the screen.
 */
package app.ui.deleteaccount

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import app.course.cache.LambdaDispatcher2
import app.theme.AppTheme
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.openedx.app.AppRouter
import org.openedx.app.LandingFragment
import window.rememberWindowSize

/**
 * The delete account screen: a scaffold whose body is the first commit's DeleteAccountLambda kind 0 (back, the title
 * and its description, the password and the delete button, the messages in the snackbar). The button runs
 * LambdaDispatcher2 kind 19; once the account is deleted the landing shows.
 */
class DeleteAccountDialog : Fragment() {
    val viewModel: DeleteAccountViewModel by viewModel()
    private val router: AppRouter by inject()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            // The composition is kept alive until the view tree's lifecycle is destroyed, not
            // disposed merely when the view is detached.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AppTheme(false) {
                    val uiState by viewModel.uiState.collectAsState()
                    val snackbarHost = remember { SnackbarHostState() }
                    val scrollState = rememberScrollState()
                    // The password starts empty and is held by remember, so it lasts only as long
                    // as this composition.
                    val password = remember { mutableStateOf("") }
                    val windowSize = rememberWindowSize()
                    // Keyed on uiState, the effect reruns on each state change. The fragment is
                    // therefore replaced once, when Deleted arrives, while Ready and Loading do
                    // nothing here.
                    LaunchedEffect(uiState) {
                        if (uiState is DeleteAccountUiState.Deleted) {
                            router.replaceFragment(requireActivity().supportFragmentManager, LandingFragment())
                        }
                    }
                    val body = DeleteAccountLambda(
                        windowSize, viewModel, snackbarHost, { requireActivity().supportFragmentManager.popBackStack() },
                        scrollState, "tf_password", LambdaDispatcher2(19, this@DeleteAccountDialog), password, uiState,
                    )
                    // The scaffold's inner padding goes to the body lambda, which is called
                    // directly with the current composer and a changed mask of 0.
                    Scaffold(snackbarHost = { SnackbarHost(snackbarHost) }) { padding -> body(padding, currentComposer, 0) }
                }
            }
        }
}
