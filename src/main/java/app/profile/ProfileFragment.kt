/*
 * Shows the profile tab as a Compose view. It collects the view model's state and message and
 * draws an error text when a message is present. It also draws a settings button that routes
 * through AppRouter and the ScreenLambda body, which receives onAction. Only an edit request made
 * while a profile is loaded leads anywhere: to the edit account screen with that profile.
 */
package app.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import app.feedback.ScreenLambda
import app.theme.AppTheme
import app.theme.appColors
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.openedx.app.AppRouter
import org.openedx.app.R
import window.rememberWindowSize
import window.windowSizeValue

/**
 * The signed-in user's profile (the home's Profile tab): app.feedback.ScreenLambda kind 3 (avatar, name, bio, Edit,
 * the link) and the way to the settings screen, where signing out is.
 */
class ProfileFragment : Fragment() {
    private val viewModel: ProfileViewModel by viewModel()
    private val router: AppRouter by inject()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            // The composition is disposed when the fragment's view lifecycle is destroyed, not
            // when the view merely detaches.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AppTheme(false) {
                    val uiState by viewModel.uiState.collectAsState()
                    val message by viewModel.uiMessage.collectAsState()
                    val windowSize = rememberWindowSize()
                    // The width modifier is rebuilt only when the window size changes.
                    val contentModifier = remember(windowSize) {
                        mutableStateOf(windowSize.windowSizeValue(Modifier.widthIn(max = 420.dp), Modifier.fillMaxWidth().padding(horizontal = 24.dp)))
                    }
                    Column {
                        // A null message draws nothing.
                        message?.let { Text(it.message, Modifier.padding(24.dp), color = MaterialTheme.appColors.colorScheme.error) }
                        TextButton(
                            { router.navigateToSettings(requireActivity().supportFragmentManager) },
                            Modifier.padding(horizontal = 16.dp).testTag("btn_settings")
                        ) { Text(stringResource(R.string.settings_title)) }
                        // uiState is a delegated state, so reading it inside the click gets the
                        // state at click time. EditProfile before the profile loads, and any other
                        // action, is ignored.
                        val onAction: (Any?) -> Unit = {
                            val state = uiState
                            if (it == ProfileAction.EditProfile && state is ProfileLoaded) {
                                router.navigateToEditAccount(requireActivity().supportFragmentManager, state.profile)
                            }
                        }
                        // Called with null as its first argument, the current composer and a
                        // changed mask of 0.
                        ScreenLambda(uiState, contentModifier, onAction, 3).invoke(null, currentComposer, 0)
                    }
                }
            }
        }
}
