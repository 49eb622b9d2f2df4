package app.courses

import b1.X1_2
import b1.t1_2

/**
 * A null uiState is skipped, but onReloadClick is still passed to F0.k_2.a.
 */
fun sideEffectJob(uiState: X1_2?, onReloadClick: F0.k_2) {
    if (uiState != null) {
        (uiState as t1_2).a()
    }
    F0.k_2.a(onReloadClick)
}
