/*
 * Builds the screen in two stages. Index 0 applies AppTheme with false and then runs index 1.
 * Index 1 collects the view model's UI state and calendar creation state, and passes them to
 * showLoadingOverlay with the window size and three callbacks.
 */
package app.calendar

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import app.theme.AppTheme
import kotlinx.coroutines.flow.asStateFlow
import org.koin.androidx.compose.koinViewModel
import window.rememberWindowSize

class ContentLambda(
    private val fragment: ComposeFragment,
    private val index: Int
) {
    @Composable
    operator fun invoke() {
        when (index) {
            0 -> AppTheme(false) {
                ContentLambda(fragment, 1).invoke()
            }

            else -> {
                val windowSize = rememberWindowSize()
                val viewModel = koinViewModel<CoursesToSyncViewModel>()
                val coursesToSyncUIState =
                    viewModel.uiStateInternal.asStateFlow().collectAsState().value
                val calendarCreationState =
                    viewModel.calendarCreationState.collectAsState(null).value
                showLoadingOverlay(
                    windowSize,
                    remember(fragment) {
                        { fragment.requireActivity().onBackPressedDispatcher.onBackPressed() }
                    },
                    coursesToSyncUIState,
                    calendarCreationState,
                    remember(viewModel) { viewModel::refreshClicked },
                    remember(viewModel) { viewModel::logout }
                )
            }
        }
    }

}
