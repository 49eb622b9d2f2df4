package app.ui.panel

import B.T0_2
import D.C1_2
import kotlinx.coroutines.CoroutineScope
import z.v_2

class DelayedCloseAction(
    private val theme: T0_2,
    private val onFinished: P0.a_2,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Animate the scroll position back to the top, then trigger feedback type 0.
        val spec = v_2.h(300, 6, null)
        // The delta is minus the current value. For example, if e() returns 540, the animation
        // moves by -540f and ends at 0.
        C1_2.a(theme, (0 - theme.a.e()).toFloat(), spec)
        // This runs only after the scroll call returns, so feedback follows the animation.
        onFinished.a(0)
    }
}
