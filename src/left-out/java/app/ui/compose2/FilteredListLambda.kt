/*
 * Filters items against the query state.a.b and hands the matches to scope.f as a count, a key
 * lambda and a content lambda. Kind 0 matches on LanguageItem names; any other kind matches on the
 * String held in the a field of cb.r_2 items.
 */
package app.ui.compose2

import java.util.ArrayList
import app.calendar.IndexedLambda
import languages.LanguageItem

class FilteredListLambda(
    val items: List<*>,
    val state: q1.L_2,
    val content: (Any?) -> Any?,
    val kind: Int
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        val scope = p1 as J.i_2
        when (kind) {
            0 -> {
                val filtered = ArrayList<Any?>()
                // A new list is built on every call, and the key lambda and the content lambda get
                // this same list, so index i refers to the same item in both. For example, items
                // [A, B, C] with only A and C kept give n = 2, and index 1 is C.
                for (item in this@FilteredListLambda.items) {
                    if (wb.x_2.o((item as LanguageItem).name, state.a.b, true)) {
                        filtered.add(item)
                    }
                }
                val n = filtered.size
                scope.f(n, IndexedLambda(LanguageItemKeys, filtered, 1), v0.c_2(FilteredItemContent(filtered, content, 0), true, 802480018))
                return Unit
            }
            else -> {
                val filtered = ArrayList<Any?>()
                for (item in this@FilteredListLambda.items) {
                    // Each item must be a cb.r_2 whose a holds a String, or the casts throw.
                    if (wb.x_2.o((item as cb.r_2).a as String, state.a.b, true)) {
                        filtered.add(item)
                    }
                }
                val n = filtered.size
                scope.f(n, IndexedLambda(PairItemKeys, filtered, 2), v0.c_2(FilteredItemContent(filtered, content, 1), true, 802480018))
                return Unit
            }
        }
    }
}
