package app.window

import android.os.Build

import androidx.fragment.app.N_2

import metrics.Api30MetricsCalculator
import metrics.Api34DensityHelper
import metrics.Api34MetricsCalculator
import metrics.BaseDensityHelper
import metrics.BaseMetricsCalculator
import metrics.DensityHelper

/**
 * WindowMetricsCalculator is used to compute WindowMetrics for a [N_2]. Based on the build version,
 * the correct function is called in the WindowMetricsCalculator to compute the correct
 * WindowMetrics.
 */
class WindowMetricsCalculator(@Suppress("UNUSED_PARAMETER") flags: Int) : MetricsCalculator {

    /**
     * Chosen once per instance: API 34 and above use Api34DensityHelper, older levels the base
     * helper.
     */
    val densityHelper: DensityHelper =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            Api34DensityHelper.instance
        } else {
            BaseDensityHelper.instance
        }

    init {
        listOf(1, 2, 4, 8, 16, 32, 64, 128)
    }

    /**
     * Same as passing flags 0.
     */
    constructor() : this(0)

    /**
     * Computes the current [WindowMetricsData] based on the [fragment].
     *
     * The metrics are computed based on the current state of the fragment.
     * @param fragment The fragment that hosts the window drawn by the current application
     * process.
     * @return the current window metrics based on the given fragment.
     */
    fun computeMetrics(fragment: N_2): WindowMetricsData {
        // Checks run newest level first. Moving the API 30 branch up would send API 34 devices to
        // Api30MetricsCalculator.
        return when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE -> Api34MetricsCalculator.instance.computeMetrics(fragment, densityHelper)
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> Api30MetricsCalculator.instance.computeMetrics(fragment, densityHelper)
            else -> BaseMetricsCalculator.instance.computeMetrics(fragment, densityHelper)
        }
    }
}
