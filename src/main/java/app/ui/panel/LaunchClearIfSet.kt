/*
 * Launches ClearMapAfterDelay on tagMap and theme only when settings.credentials is non-null. The
 * launch uses the constructor's scope, not invoke's parameter, so invoke returns at once.
 */
package app.ui.panel

import androidx.compose.foundation.ScrollState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import signup.SignUpUiState

class LaunchClearIfSet(
    private val settings: SignUpUiState,
    private val scope: CoroutineScope,
    private val tagMap: MutableMap<String, Boolean>,
    private val theme: ScrollState,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (settings.credentials != null) {
            this.scope.launch(block = ClearMapAfterDelay(tagMap, theme))
        }
    }
}
