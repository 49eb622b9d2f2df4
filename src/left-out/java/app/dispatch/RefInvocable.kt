/*
 * Wraps one Ref.ObjectRef and, when invoked, passes it to the single static call chosen by opcode,
 * returning that call's result. Any opcode above 11, or below 0, reaches the last branch.
 */
package app.dispatch

import com.braze.Braze
import com.braze.support.ValidationUtils
import com.braze.support.WebContentUtils
import com.braze.ui.support.UriUtils
import kotlin.jvm.internal.Ref

/** Function carrying a single mutable reference. */
class RefInvocable(private val opcode: Int, private val ref: Ref.ObjectRef<*>) : () -> Any? {
    @Suppress("UNCHECKED_CAST", "FunctionName")
    override fun invoke(): Any? = when (opcode) {
        // Ref.ObjectRef holds a mutable element, so whatever a callee writes to it is seen by
        // every other holder of the same reference.
        0 -> com.braze.managers.j_2.a(ref)
        1 -> com.braze.storage.p_2.a(ref)
        2 -> ValidationUtils.e(ref)
        3 -> WebContentUtils.b(ref)
        4 -> WebContentUtils.i(ref)
        5 -> UriUtils.c(ref)
        6 -> UriUtils.b(ref)
        7 -> Braze.B0(ref)
        8 -> Braze.v1(ref)
        9 -> Braze.e(ref)
        10 -> com.braze.communication.dust.g_2.a(ref)
        // Opcode 11 and the default branch call two different methods of the same class with the
        // same reference.
        11 -> com.braze.communication.dust.h_2.a(ref)
        else -> com.braze.communication.dust.h_2.b(ref)
    }
}
