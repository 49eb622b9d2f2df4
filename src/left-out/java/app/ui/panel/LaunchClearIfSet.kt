package app.ui.panel

import B.T0_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import settings.Settings

class LaunchClearIfSet(
    private val settings: Settings,
    private val scope: CoroutineScope,
    private val tagMap: MutableMap<String, Boolean>,
    private val theme: T0_2,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (settings.selection != null) {
            // This starts only when selection is non-null. It runs on the stored scope, so invoke
            // returns before the clear and the scroll finish.
            this.scope.launch(block = ClearMapAfterDelay(tagMap, theme))
        }
    }
}
