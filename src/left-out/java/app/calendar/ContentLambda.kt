package app.calendar

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import app.theme.AlertDialogs
import com.google.android.gms.internal.cast.Q5_2
import com.google.android.gms.internal.cast.y7_2
import kotlinx.coroutines.flow.asStateFlow
import org.koin.androidx.compose.koinViewModel

class ContentLambda(
    private val fragment: ComposeFragment,
    private val index: Int
) {
    @Composable
    operator fun invoke() {
        // Index 0 applies the app theme, then calls back in with index 1 to build the screen.
        when (index) {
            0 -> AlertDialogs.AppTheme(false) {
                ContentLambda(fragment, 1).invoke()
            }

            else -> {
                val syncState = Q5_2.K(currentComposer)
                val viewModel = koinViewModel<CoursesToSyncViewModel>()
                val coursesToSyncUIState =
                    y7_2.u(viewModel.uiStateInternal.asStateFlow(), currentComposer).value
                val calendarCreationState =
                    y7_2.t(viewModel.calendarCreationState, null, null, currentComposer, 48, 2).value
                showLoadingOverlay(
                    syncState,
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
