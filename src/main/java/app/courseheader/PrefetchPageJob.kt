/*
 * Coroutine block that shows the given text as a long-duration snackbar and suspends until that
 * snackbar is dismissed or its coroutine is cancelled.
 */
package app.courseheader

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import kotlinx.coroutines.CoroutineScope

class PrefetchPageJob(
    private val snackbarHostState: SnackbarHostState,
    private val title: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        snackbarHostState.showSnackbar(title, duration = SnackbarDuration.Long)
    }
}
