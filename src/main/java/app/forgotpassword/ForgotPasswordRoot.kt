/*
 * Defines the forgot-password fragment's content as a (Composer, Int) function. invoke runs
 * Screen. Screen takes the view model from the fragment's lazy, collects its state and UI
 * messages, and remembers the form's email, error flag, scroll and snackbar state. It then hands
 * all of these to SignInScreenLambda inside a themed Scaffold.
 */
@file:Suppress("UNCHECKED_CAST")

package app.forgotpassword

import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.lifecycle.asFlow
import window.rememberWindowSize
import app.theme.AppTheme

/**
 * The forgot-password fragment's content: the screen's state from its view model, the form's
 * remembered text and error flag, and the scaffold whose body is [SignInScreenLambda] variant 0.
 * [kind] is the caller's selector.
 */
class ForgotPasswordRoot(private val fragment: ForgotPasswordFragment, private val kind: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Screen is wrapped in a composable lambda so it can be run with the composer and flags
        // that invoke receives.
        val content: @Composable () -> Unit = { Screen() }
        (content as (Composer, Int) -> Unit)(composer, changed)
    }

    @Composable
    private fun Screen() {
        val viewModel = (fragment.viewModelLazy as Lazy<*>).value as ProgressViewModel
        // The LiveData becomes a flow only once, and the non-null assertion holds because the view
        // model's state starts as Idle.
        val state by remember { viewModel.state.asFlow() }.collectAsState(viewModel.state.value!!)
        val message by viewModel.uiMessage.collectAsState()
        val snackbarHostState = remember { SnackbarHostState() }
        val windowSize = rememberWindowSize()
        val scrollState = rememberScrollState()
        // rememberSaveable keeps the typed email and the error flag across configuration changes.
        val email = rememberSaveable { mutableStateOf<Any?>("") }
        val error = rememberSaveable { mutableStateOf<Any?>(false) }
        val keyboardController = LocalSoftwareKeyboardController.current
        // remember keeps the same close and submit handlers across recompositions.
        val onClose = remember { ForgotPasswordDialogAction(fragment, 0) }
        // The address is cast to String, and passwordReset sets Loading before it launches the
        // request.
        val onSubmit = remember { { address: Any? -> viewModel.passwordReset(address as String) } }
        AppTheme(false) {
            Scaffold(snackbarHost = { SnackbarHost(snackbarHostState) }) { padding ->
                SignInScreenLambda(
                    windowSize, message, snackbarHostState, onClose, scrollState, state, email, error,
                    keyboardController, onSubmit
                ).invoke(padding, currentComposer, 0)
            }
        }
    }
}
