package app.ui.panel

import androidx.compose.runtime.saveable.SaverScope

/**
 * A two-argument function whose mode picks the behaviour: 0 forwards a link click, 2 saves a list,
 * and any other value flattens a map. Mode 1 is in src/left-out.
 */
class SaverFunction : (Any?, Any?) -> Any? {

    val mode: Int
    val delegate: (Any?, Any?) -> Any?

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
            2 -> {
                val scope = first as SaverScope
                // Null items skip the check. The first rejected item
                // throws with its index, for example index 2.
                val list = delegate(scope, second) as List<*>
                val size = list.size
                for (index in 0 until size) {
                    val item = list[index]
                    if (item != null) {
                        if (!scope.canBeSaved(item)) {
                            throw IllegalArgumentException("item at index $index can't be saved: $item")
                        }
                    }
                }
                // An empty list saves as null, not as an empty list. Otherwise a new ArrayList
                // copy is returned.
                return if (!list.isEmpty()) ArrayList(list) else null
            }
            else -> {
                val scope = first as SaverScope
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
