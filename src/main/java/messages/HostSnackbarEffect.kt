package messages

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import base.BaseViewModel

/** Shows each message that [host] sets in the snackbar, and clears it once shown. */
@Composable
fun HostSnackbarEffect(host: BaseViewModel?, snackbarHostState: SnackbarHostState) {
    LaunchedEffect(host) {
        host?.uiMessage?.collect { message ->
            if (message != null) {
                snackbarHostState.showSnackbar(message.message)
                host.clearError()
            }
        }
    }
}
