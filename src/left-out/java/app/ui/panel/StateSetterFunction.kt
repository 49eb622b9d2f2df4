package app.ui.panel

import Y0.x_2
import n0.l0_2
import q1.L_2

// Mode 1 of StateSetterFunction stays out: Y0.x_2 is a minified Compose UI type that no caller in the
// build shows.

class StateSetterFunction {
    fun invoke(value: Any?): Any? {
        when (mode) {
            1 -> state.value = value as x_2
        }
    }
}
