package app.ui.panel

import androidx.compose.animation.core.tween
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import kotlinx.coroutines.CoroutineScope

class DelayedCloseAction(
    private val theme: ScrollState,
    private val onFinished: HapticFeedback,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Animate the scroll position back to the top, then trigger feedback type 0.
        val spec = tween<Float>(300)
        // The delta is minus the current value. For example, if the value is 540, the animation
        // moves by -540f and ends at 0.
        theme.animateScrollBy((0 - theme.value).toFloat(), spec)
        // This runs only after the scroll call returns, so feedback follows the animation.
        onFinished.performHapticFeedback(HapticFeedbackType.LongPress)
    }
}
