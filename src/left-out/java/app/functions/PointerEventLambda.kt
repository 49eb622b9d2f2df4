/*
 * Handles one press gesture: it launches a reset job, waits for and consumes the first down, then
 * waits for a release on the main pass. The press, release or cancel lambda is each started
 * through launchAfter with that reset job, and a release also reports its position to onResult.
 */
package app.functions

import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import app.browser.FeatureFlags
import app.geometry.Point
import app.pointer.PointerPass
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

class PointerEventLambda(
    val scope: CoroutineScope,
    val block: (Any?, Any?, Any?) -> Any?,
    val onResult: (Any?) -> Any?,
    val config: PointerConfig
) {
    suspend operator fun invoke(power: AwaitPointerEventScope) {
        // When the flag is on, the reset block starts undispatched and runs at once up to its
        // first suspension.
        val context = if (FeatureFlags.useUndispatched) {
            CoroutineStart.UNDISPATCHED
        } else {
            CoroutineStart.DEFAULT
        }
        val i = scope.launch(start = context) {
            PressResetLambda(config)(this)
        }
        val w = awaitDown(power)
        w.consume()
        // The shared no-op press handler is compared by identity.
        if (block !== noPressGesture) {
            launchAfter(scope, i, PressLambda(block, config, w))
        }
        val tantivy = awaitRelease(power, PointerPass.Main)
        if (tantivy == null) {
            launchAfter(scope, i, PressCancelLambda(config))
        } else {
            tantivy.consume()
            launchAfter(scope, i, PressReleaseLambda(config))
            val result = tantivy.position
            onResult(Point(result))
        }
    }
}
