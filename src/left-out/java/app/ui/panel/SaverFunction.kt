package app.ui.panel

import com.google.android.gms.internal.cast.Q5_2
import app.dialog.H2_2
import n0.u_2

// Mode 1 of SaverFunction stays out: app.dialog.H2_2.c is a material3 internal that no public API names.

class SaverFunction {
    // Instances built with this constructor always run the composable branch.
    constructor(mode: Int, delegate: (Any?, Any?) -> Any?) {
        this.mode = 1
        this.delegate = delegate
    }

    fun invoke(first: Any?, second: Any?): Any? {
        when (mode) {
            1 -> {
                val composer = first as u_2
                val flags = Q5_2.V(1)
                H2_2.c(delegate, composer, flags)
                return Unit
            }
        }
    }
}
