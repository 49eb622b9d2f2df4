/*
 * A suspending job that does nothing unless shouldDismiss is true; then it passes target to s_2.b
 * and, when a controller is present, calls b on it as t1_2.
 */
package app.ui.compose2

import F0.s_2
import b1.X1_2
import b1.t1_2
import kotlinx.coroutines.CoroutineScope

class DismissCleanupJob(
    val shouldDismiss: Boolean,
    val target: s_2,
    val controller: X1_2?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (shouldDismiss) {
            s_2.b(target)
            val controller = this.controller
            if (controller != null) {
                (controller as t1_2).b()
            }
        }
    }
}
