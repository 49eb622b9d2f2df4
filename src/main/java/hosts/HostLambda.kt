@file:Suppress("UNCHECKED_CAST")

package hosts

import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/** A Scaffold's snackbar host; mode 9 (the one that WebScreen.ContentScreen builds) shows [state]'s snackbars. */
class HostLambda(val state: SnackbarHostState, val mode: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        val host: @Composable () -> Unit = { SnackbarHost(state) }
        (host as (Composer, Int) -> Unit)(composer, 0)
    }
}
