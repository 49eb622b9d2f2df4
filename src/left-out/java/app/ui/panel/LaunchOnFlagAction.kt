/*
 * Starts DelayedCloseAction, built from theme and onFinished, only when settings.kind is true. It
 * is launched in the constructor's scope rather than invoke's parameter, so invoke returns without
 * waiting for it.
 */
package app.ui.panel

import B.T0_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import settings.Settings

class LaunchOnFlagAction(
    private val settings: Settings,
    private val scope: CoroutineScope,
    private val theme: T0_2,
    private val onFinished: P0.a_2,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (this.settings.kind) {
            this.scope.launch(block = DelayedCloseAction(this.theme, this.onFinished))
        }
    }
}
