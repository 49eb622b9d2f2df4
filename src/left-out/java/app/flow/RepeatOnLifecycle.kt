/*
 * Validates the arguments, then suspends in coroutineScope on an S_2 built from lifecycle,
 * minState and a block that calls collectWithContext.
 */
package app.flow

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.S_2
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import n0.K0_2

internal suspend fun repeatOnLifecycle(
    lifecycle: Lifecycle,
    minState: Lifecycle.State,
    context: CoroutineContext,
    flow: Flow<Any?>,
    value: K0_2
) {
    // Building the block starts no collection; only S_2 runs it.
    val block: suspend CoroutineScope.() -> Unit = {
        collectWithContext(context, flow, value)
    }
    // INITIALIZED is rejected with IllegalArgumentException before the lifecycle state is even
    // checked.
    if (minState == Lifecycle.State.INITIALIZED) {
        throw IllegalArgumentException("repeatOnLifecycle cannot start work with the INITIALIZED lifecycle state.")
    }
    // A destroyed lifecycle returns at once, without collecting.
    if (lifecycle.currentState == Lifecycle.State.DESTROYED) {
        return
    }
    @Suppress("UNCHECKED_CAST")
    coroutineScope(S_2(lifecycle, minState, block, null) as suspend CoroutineScope.() -> Unit)
}
