/*
 * Builds the settings screen in a ComposeView over a fragment-scoped ProfileViewModel. The view
 * model's uiState and message are collected as state. They are passed, together with a width
 * modifier, the action callback and a dialog flag, to ContentLambda kind 7. The toolbar, retry and
 * delete buttons send SettingsAction2 values through one LambdaDispatcher2. When the flag is on, a
 * confirm dialog either clears it or signs out and replaces the screen with LandingFragment.
 */
package app.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import app.compose.bridge.Composables
import app.course.cache.LambdaDispatcher2
import app.course.ui.ContentLambda
import app.feedback.RatingDialogFragment2
import app.profile.ProfileAction
import app.profile.ProfileViewModel
import app.settings.actions.SettingsAction2
import app.settings.ui2.showConfirmDialog
import app.theme.AppTheme
import app.theme.appColors
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.openedx.app.LandingFragment
import org.openedx.app.R
import window.rememberWindowSize
import window.windowSizeValue

/**
 * The settings screen: a toolbar with back and the title, then app.course.ui.ContentLambda kind 7 (the account row,
 * video settings and calendar sync, support and version, sign out) and the delete account row. Its actions run
 * LambdaDispatcher2's default branch.
 */
class SettingsFragment : Fragment() {
    /**
     * Created on first access inside setContent; its init starts loading the account.
     */
    val viewModel: ProfileViewModel by viewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            // The composition is disposed when the view tree's lifecycle, that of the fragment's
            // view, is destroyed.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AppTheme(false) {
                    // Starts from the flow's current value and recomposes on each new one.
                    val uiState by viewModel.uiState.collectAsState()
                    val message by viewModel.uiMessage.collectAsState()
                    val windowSize = rememberWindowSize()
                    // Keyed on windowSize, so a change of window size builds a new state holding
                    // the modifier that windowSizeValue picks. It is a MutableState because
                    // ContentLambda takes one.
                    val contentModifier = remember(windowSize) {
                        mutableStateOf(windowSize.windowSizeValue(Modifier.widthIn(max = 420.dp), Modifier.fillMaxWidth().padding(horizontal = 24.dp)))
                    }
                    // Plain remember, so the flag starts false in each new composition. It is
                    // passed to ContentLambda and read below to show the confirm dialog.
                    val dialogVisible = remember { mutableStateOf(false) }
                    // Remembered so that every recomposition sends actions to the same dispatcher.
                    val dispatch = remember { LambdaDispatcher2(SETTINGS_ACTION, this@SettingsFragment) }
                    Column {
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            TextButton({ dispatch(SettingsAction2.Back) }, Modifier.testTag("ib_back")) { Text("←") }
                            Text(stringResource(R.string.settings_title), style = MaterialTheme.typography.titleLarge)
                        }
                        // An error message comes with a retry button under it; both disappear when
                        // uiMessage is null.
                        message?.let {
                            Text(it.message, Modifier.padding(horizontal = 24.dp), color = MaterialTheme.appColors.colorScheme.error)
                            TextButton({ dispatch(SettingsAction2.Retry) }, Modifier.padding(horizontal = 16.dp)) {
                                Text(stringResource(R.string.settings_retry))
                            }
                        }
                        TextButton(
                            { dispatch(SettingsAction2.DeleteAccount) },
                            Modifier.padding(horizontal = 16.dp).testTag("btn_delete_account")
                        ) { Text(stringResource(R.string.settings_delete_account), color = MaterialTheme.appColors.colorScheme.error) }
                        // No first-commit screen opens the rating dialog (RatingDialogFragment2): this row does.
                        TextButton(
                            { RatingDialogFragment2().show(requireActivity().supportFragmentManager, RatingDialogFragment2::class.simpleName) },
                            Modifier.padding(horizontal = 16.dp).testTag("btn_rate_app")
                        ) { Text(stringResource(R.string.settings_rate_app)) }
                        // Receives the ProfileAction values of ContentLambda's buttons; any value
                        // other than the three below does nothing here. The fragment manager is
                        // looked up at click time, so the fragment must still be attached.
                        val onAction: (Any?) -> Unit = {
                            val fm = requireActivity().supportFragmentManager
                            when (it) {
                                // The account row goes through the dispatcher rather than straight
                                // to the router.
                                ProfileAction.Account -> dispatch(SettingsAction2.EditAccount)
                                ProfileAction.VideoSettings -> viewModel.router.navigateToVideoSettings(fm)
                                ProfileAction.CalendarSync -> viewModel.router.navigateToCalendarSettings(fm)
                            }
                        }
                        // Wraps ContentLambda as a composable lambda with key 7 and calls the
                        // result at once, inside this Column.
                        Composables.content(
                            rememberComposableLambda(7, true, ContentLambda(uiState, contentModifier, onAction, dialogVisible, 7))
                        )()
                    }
                    if (dialogVisible.value) {
                        // Dismiss only hides the dialog; confirm signs out and then leaves the
                        // settings screen.
                        showConfirmDialog({ dialogVisible.value = false }, {
                            // Sign-out runs before the replacement, so the landing screen starts
                            // with the session already cleared.
                            viewModel.logout()
                            viewModel.router.replaceFragment(requireActivity().supportFragmentManager, LandingFragment())
                        }, currentComposer, 0)
                    }
                }
            }
        }

    private companion object {
        /** Any kind that LambdaDispatcher2 does not list runs its default branch, the settings' actions. */
        const val SETTINGS_ACTION = -1
    }
}
