/*
 * Lays out one list through N7.g_2.v. Its content is a SelectableListContent built from rows, type
 * and onSelect with variant 4, and that content is kept in composerImpl between calls.
 */
package app.compose.lambda

import app.compose.list.SelectableListContent

class CardLambda(
    private val rows: List<Any?>,
    private val type: Int,
    private val onSelect: (Any?, Any?) -> Unit
) : (Any?, Any?, Any?) -> Any? {

    override fun invoke(
        context: Any?,
        composer: Any?,
        changed: Any?
    ): Any? {
        val composerImpl = composer as n0.u_2
        val flags = changed as Int
        if (composerImpl.S(flags and 1, (flags and 0x11) != 16)) {
            val modifier = androidx.compose.foundation.layout.c_2.d(A0.w_2.N, 1.0f)
            // Kotlin's infix or evaluates all three checks even after one returns true, so rows,
            // type and onSelect are each checked on every call.
            val invalid = composerImpl.h(rows) or composerImpl.d(type) or composerImpl.f(onSelect)
            var content = composerImpl.P()
            // Rebuild the list content only when its inputs changed or nothing is remembered yet.
            if (invalid || content === n0.p_2.b) {
                content = SelectableListContent(rows, type, onSelect, 4)
                composerImpl.m0(content)
            }
            N7.g_2.v(modifier, null, null, null, null, null, false, null, content as (Any?) -> Unit, composerImpl, 6, 510)
        } else {
            composerImpl.V()
        }
        return Unit
    }
}
