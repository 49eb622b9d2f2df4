package app.sync

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** The dates screen's effect, keyed on [shown]: once the banner shows, [onShown] runs. */
class VisibilityEffect(
    val shown: Boolean?,
    val onShown: () -> Unit,
    val completion: Continuation<Unit>?,
) : (CoroutineScope, Continuation<Unit>) -> Any? {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        if (shown == true) onShown()
        return Unit
    }
}
