package app.ui.panel

import androidx.compose.animation.core.tween
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import kotlinx.coroutines.CoroutineScope

class DelayedCloseAction(
    private val scrollState: ScrollState,
    private val hapticFeedback: HapticFeedback,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Animate the scroll position back to the top, then trigger feedback type 0.
        val spec = tween<Float>(300)
        // The delta is minus the current value. For example, if the value is 540, the animation
        // moves by -540f and ends at 0.
        scrollState.animateScrollBy((0 - scrollState.value).toFloat(), spec)
        // This runs only after the scroll call returns, so feedback follows the animation.
        hapticFeedback.performHapticFeedback(HapticFeedbackType.LongPress)
    }
}
