/*
 * The target's type depends on kind, so a mismatched pair throws ClassCastException on the first
 * callback. In the non-zero mode, scheduling goes to one shared main handler whichever drawable
 * asks.
 */
package app.drawable

import G0.k_2
import android.graphics.drawable.Drawable
import app.state.DrawableState
import app.state.DrawableTimeSource

// Kind 0 forwards to a wrapper drawable; any other kind updates the state of a tracked drawable
class DrawableCallback(
    val kind: Int,
    val target: Any
) : Drawable.Callback {

    override fun invalidateDrawable(drawable: Drawable) {
        when (kind) {
            0 -> (target as WrapperDrawable).invalidateSelf()
            else -> {
                val state = target as DrawableState
                val invalidateCount = state.invalidateCount
                // Counts every invalidation, then recomputes size from state.drawable rather than
                // from the drawable argument.
                invalidateCount.value = (invalidateCount.value as Number).toInt() + 1
                state.sizeState.value = k_2(DrawableTimeSource.sizeOf(state.drawable))
            }
        }
    }

    override fun scheduleDrawable(drawable: Drawable, runnable: Runnable, time: Long) {
        when (kind) {
            0 -> (target as WrapperDrawable).scheduleSelf(runnable, time)
            else -> DrawableTimeSource.mainHandler.value.postAtTime(runnable, time)
        }
    }

    override fun unscheduleDrawable(drawable: Drawable, runnable: Runnable) {
        when (kind) {
            0 -> (target as WrapperDrawable).unscheduleSelf(runnable)
            else -> DrawableTimeSource.mainHandler.value.removeCallbacks(runnable)
        }
    }
}
