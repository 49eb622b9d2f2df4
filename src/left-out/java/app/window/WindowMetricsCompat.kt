/*
 * Shared identity MetricsCalculator transform, plus a default calculator built with flags 0.
 */
package app.window

object WindowMetricsCompat {
    @JvmField
    val IDENTITY: (MetricsCalculator) -> MetricsCalculator = { it }

    @Suppress("unused")
    @JvmField
    val DEFAULT_CALCULATOR = WindowMetricsCalculator(0)
}
