/*
 * Runs a completion action from a single-argument callback: if a controller is present, it calls
 * a() on it as a t1_2, then invokes onDone. Both constructors lead to the same steps; the
 * four-argument one only sets kind to 0 instead of 1.
 */
package app.ui.compose2

import b1.X1_2
import b1.t1_2
import n0.l0_2

class KeyboardActionsLambda : (Any?) -> Any? {
    val kind: Int
    val controller: X1_2?
    val onDone: () -> Any?

    constructor(controller: X1_2?, onDone: () -> Any?) {
        kind = 1
        this.controller = controller
        this.onDone = onDone
    }

    constructor(controller: X1_2?, onDone: () -> Any?, onCancel: () -> Any?, state: l0_2?) {
        kind = 0
        this.controller = controller
        this.onDone = onDone
    }

    override fun invoke(p1: Any?): Any? {
        // The argument must be a Q.b0_2, or this cast throws before any action runs.
        val scope = p1 as Q.b0_2
        when (kind) {
            0 -> {
                val controller = this.controller
                // A non-null controller that is not a t1_2 makes this cast throw, and onDone is
                // then never called.
                if (controller != null) {
                    (controller as t1_2).a()
                }
                onDone.invoke()
                return Unit
            }

            else -> {
                val controller = this.controller
                if (controller != null) {
                    (controller as t1_2).a()
                }
                onDone.invoke()
                return Unit
            }
        }
    }
}
