package app.ui.panel

import com.google.android.gms.internal.cast.Q5_2
import app.dialog.H2_2
import n0.u_2

/**
 * A two-argument function whose mode picks the behaviour: 0 forwards a link click, 1 passes the
 * delegate to H2_2.c, 2 saves a list, and any other value flattens a map.
 */
class SaverFunction : (Any?, Any?) -> Any? {

    val mode: Int
    val delegate: (Any?, Any?) -> Any?

    // Instances built with this constructor always run the composable branch.
    constructor(mode: Int, delegate: (Any?, Any?) -> Any?) {
        this.mode = 1
        this.delegate = delegate
    }

    constructor(delegate: (Any?, Any?) -> Any?, mode: Int, marker: Byte) {
        this.mode = mode
        this.delegate = delegate
    }

    override fun invoke(
        first: Any?,
        second: Any?
    ): Any? {
        when (mode) {
            0 -> {
                val links = first as Map<*, *>
                val link = second as String
                // The delegate's result is dropped, and Unit is always returned.
                delegate(links, link)
                return Unit
            }
            1 -> {
                val composer = first as u_2
                val flags = Q5_2.V(1)
                H2_2.c(delegate, composer, flags)
                return Unit
            }
            2 -> {
                val scope = first as x0.b_2
                // Null items skip the check, and so does a null registry. The first rejected item
                // throws with its index, for example index 2.
                val list = delegate(scope, second) as List<*>
                val size = list.size
                for (index in 0 until size) {
                    val item = list[index]
                    if (item != null) {
                        val registry = scope.b
                        if (registry != null && !registry.a(item)) {
                            throw IllegalArgumentException("item at index $index can't be saved: $item")
                        }
                    }
                }
                // An empty list saves as null, not as an empty list. Otherwise a new ArrayList
                // copy is returned.
                return if (!list.isEmpty()) ArrayList(list) else null
            }
            else -> {
                val scope = first as x0.b_2
                // Flattens the map into alternating keys and values
                val list = ArrayList<Any?>()
                // For example, {a=1, b=2} becomes [a, 1, b, 2]. An empty map gives an empty list,
                // never null.
                for ((key, value) in delegate(scope, second) as Map<*, *>) {
                    list.add(key)
                    list.add(value)
                }
                return list
            }
        }
    }
}
