/*
 * Empties tagMap first, then scrolls the ScrollState held in theme back to 0 with a 300 ms tween.
 */
package app.ui.panel

import androidx.compose.animation.core.tween
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.gestures.animateScrollBy
import kotlinx.coroutines.CoroutineScope

class ClearMapAfterDelay(
    private val tagMap: MutableMap<String, Boolean>,
    private val theme: ScrollState,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        tagMap.clear()
        // Animate the scroll position back to the top.
        val spec = tween<Float>(300)
        // For example, with a value of 200 the delta is -200f, so the scroll ends at 0.
        theme.animateScrollBy((0 - theme.value).toFloat(), spec)
    }
}
