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
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import app.compose.bridge.Composables
import app.course.ui.ContentLambda
import app.settings.ui2.showConfirmDialog
import app.theme.AppTheme
import app.theme.appColors
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.openedx.app.AppRouter
import org.openedx.app.R
import androidx.compose.ui.res.stringResource
import androidx.compose.material3.TextButton
import androidx.compose.foundation.layout.Row
import org.openedx.app.LandingFragment
import window.rememberWindowSize
import window.windowSizeValue

/** The signed-in user's profile (the home's Profile tab): the account's sections and signing out. */
class ProfileFragment : Fragment() {
    private val viewModel: ProfileViewModel by viewModel()
    private val router: AppRouter by inject()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AppTheme(false) {
                    val uiState by viewModel.uiState.collectAsState()
                    val message by viewModel.uiMessage.collectAsState()
                    val windowSize = rememberWindowSize()
                    // As the settings screen of the first commit sizes its content: at most 420 dp wide on a
                    // large window, the full width less 24 dp each side on a compact one.
                    val contentModifier = remember(windowSize) {
                        mutableStateOf(windowSize.windowSizeValue(Modifier.widthIn(max = 420.dp), Modifier.fillMaxWidth().padding(horizontal = 24.dp)))
                    }
                    val dialogVisible = remember { mutableStateOf(false) }
                    Column {
                        message?.let { Text(it.message, Modifier.padding(24.dp), color = MaterialTheme.appColors.colorScheme.error) }
                        Row(Modifier.padding(horizontal = 16.dp)) {
                            TextButton({ router.navigateToCalendarSettings(requireActivity().supportFragmentManager) }, Modifier.weight(1f)) {
                                Text(stringResource(R.string.calendar_sync_title))
                            }
                            TextButton({ router.navigateToVideoSettings(requireActivity().supportFragmentManager) }, Modifier.weight(1f)) {
                                Text(stringResource(R.string.video_settings_title))
                            }
                        }
                        val onAction: (Any?) -> Unit = {
                            val state = uiState
                            if (it == ProfileAction.EditProfile && state is ProfileLoaded) {
                                router.navigateToEditAccount(requireActivity().supportFragmentManager, state.profile)
                            }
                        }
                        Composables.content(
                            rememberComposableLambda(7, true, ContentLambda(uiState, contentModifier, onAction, dialogVisible, 7))
                        )()
                    }
                    if (dialogVisible.value) {
                        showConfirmDialog({ dialogVisible.value = false }, {
                            viewModel.logout()
                            router.replaceFragment(requireActivity().supportFragmentManager, LandingFragment())
                        }, currentComposer, 0)
                    }
                }
            }
        }
}
