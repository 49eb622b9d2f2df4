/*
 * A suspending job that holds a target and an optional controller, but whose invoke does nothing
 * and returns at once.
 */
package app.ui.compose2

import F0.s_2
import b1.X1_2
import kotlinx.coroutines.CoroutineScope

class IdleCleanupJob(
    val target: s_2,
    val controller: X1_2?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = Unit
}
