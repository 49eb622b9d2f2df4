/*
 * Maps an integer opcode to one static call on the captured list and returns its result, so one
 * class stands in for several no-argument functions.
 */
package app.dispatch

import com.braze.managers.i0_2
import com.google.android.gms.internal.cast.y7_2

/** Function for opcodes that operate on a list. */
class ListInvocable(private val opcode: Int, private val items: List<Any?>) : () -> Any? {
    @Suppress("UNCHECKED_CAST", "FunctionName")
    override fun invoke(): Any? = when (opcode) {
        0 -> i0_2.a(items)
        1 -> com.braze.managers.z_2.a(items)
        2 -> com.braze.models.outgoing.e_2.a(items)
        // Throws if the list has fewer than three elements or its third element is not an Int.
        3 -> items[2] as Int
        4 -> items
        5 -> com.braze.triggers.managers.f_2.b(items)
        else -> y7_2.H(items)
    }
}
