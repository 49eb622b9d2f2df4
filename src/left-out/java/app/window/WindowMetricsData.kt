/*
 * Value that pairs Bounds with a density; two instances are equal only when both fields match.
 */
package app.window

import android.graphics.Rect

import geometry.Bounds

/**
 * A class combining both [bounds] and [density].
 */
class WindowMetricsData(@JvmField val bounds: Bounds, @JvmField val density: Float) {
    /**
     * Builds a new Rect on every call, so a caller can change it without touching bounds.
     */
    fun getBounds(): Rect {
        return Rect(bounds.left, bounds.top, bounds.right, bounds.bottom)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact same class, so a subclass instance is never equal to a
        // WindowMetricsData.
        if (javaClass != other?.javaClass) return false
        other as WindowMetricsData
        if (bounds != other.bounds) return false
        return density == other.density
    }

    override fun hashCode(): Int {
        var result = bounds.hashCode()
        result = 31 * result + density.hashCode()
        return result
    }

    override fun toString(): String {
        return "WindowMetrics(_bounds=$bounds, density=$density)"
    }
}
