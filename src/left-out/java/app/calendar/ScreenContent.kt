/*
 * Kind 0 wraps a kind-1 instance in AppTheme(false). Kind 1 gets the CalendarImportViewModel
 * through Koin, collects its uiState and passes the current state, the window adaptive info and
 * remembered callbacks to CalendarImportScreen.
 */
package app.calendar

import androidx.compose.material3.adaptive.currentWindowAdaptiveInfo
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import handlers.EventHandler
import handlers.ViewModelHandler
import kotlinx.coroutines.flow.asStateFlow
import org.koin.androidx.compose.koinViewModel
import screens.CalendarImportScreen
import theme.AppTheme

/** Kind 0 wraps the screen in the app theme, kind 1 binds the screen to its view model. */
class ScreenContent(val host: HostFragment, val kind: Int) {
  @Composable
  operator fun invoke() {
    when (kind) {
      0 -> AppTheme(false) {
        ScreenContent(host, 1).invoke()
      }
      else -> {
        val adaptiveInfo = currentWindowAdaptiveInfo()
        val viewModel = koinViewModel<CalendarImportViewModel>()
        // Reading value here subscribes the composition, so each new uiState emission recomposes
        // the screen.
        val value: CalendarImportState = viewModel.uiState.asStateFlow().collectAsState().value
        CalendarImportScreen(
          adaptiveInfo,
          value,
          remember(viewModel, host) { ImportAction(viewModel, host, 0) },
          remember(host) { HostAction(host, 0) },
          remember(host) { HostAction(host, 1) },
          remember(viewModel, host) { ImportAction(viewModel, host, 1) },
          remember(viewModel, host) { EventHandler(14, viewModel, host) },
          remember(viewModel) { ViewModelHandler(13, viewModel) },
        )
      }
    }
  }
}
