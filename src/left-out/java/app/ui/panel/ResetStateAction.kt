package app.ui.panel

import kotlinx.coroutines.CoroutineScope
import n0.l0_2

class ResetStateAction(
    private val loader: F0.k_2,
    private val flagState: l0_2<Boolean>,
    private val stateHolder: l0_2<q1.L_2>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // This does nothing while the flag is true. When it is false, the loader call runs first,
        // and then the holder is replaced.
        if (!(flagState.value as Boolean)) {
            F0.k_2.a(loader)
            stateHolder.value = q1.L_2("", 0L, 6)
        }
    }
}
