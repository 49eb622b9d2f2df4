/*
 * Builds the downloads tab: it collects the download view model's state and message, reads the API
 * host from config, and checks whether the active network has internet. It then renders
 * CourseDownloadScreen, sending actions through a LambdaDispatcher.
 */
package app.download

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import app.dispatch3.LambdaDispatcher
import app.theme.AppTheme
import config.ConfigProvider
import org.koin.compose.koinInject

/** The downloads tab's content: the view model's state in the first commit's `CourseDownloadScreen`; its actions go to `LambdaDispatcher` kind 25. */
@Composable
fun DownloadContent(fragment: DownloadFragment) {
    val viewModel = fragment.viewModel
    val state by viewModel.stateFlowMutable.collectAsState()
    val message by viewModel.uiMessage.collectAsState()
    // The dispatcher is remembered per fragment, so every recomposition passes the same action
    // callback.
    val onAction: (DownloadAction) -> Unit = remember(fragment) { LambdaDispatcher(25, fragment).let { dispatch -> { dispatch(it) } } }
    val apiHostUrl = koinInject<ConfigProvider>().getString("API_HOST_URL")
    val connectivity = LocalContext.current.getSystemService(ConnectivityManager::class.java)
    // This is false when there is no ConnectivityManager, no active network, or no capabilities.
    // It is read during composition and not observed, so it changes only on recomposition.
    val isOnline = connectivity?.getNetworkCapabilities(connectivity.activeNetwork)
        ?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
    AppTheme(false) {
        CourseDownloadScreen(state, DownloadScreenState(message), apiHostUrl, isOnline, onAction)
    }
}
