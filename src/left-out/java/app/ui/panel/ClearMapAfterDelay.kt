package app.ui.panel

import B.T0_2
import D.C1_2
import kotlinx.coroutines.CoroutineScope
import z.v_2

class ClearMapAfterDelay(
    private val tagMap: MutableMap<String, Boolean>,
    private val theme: T0_2,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The map is cleared before the animation starts, so it stays empty even if the scroll is
        // cancelled.
        tagMap.clear()
        // Animate the scroll position back to the top.
        val spec = v_2.h(300, 6, null)
        // Scrolls by minus the current value. For example, 540 gives -540f and the position ends
        // at 0.
        C1_2.a(theme, (0 - theme.a.e()).toFloat(), spec)
    }
}
