/*
 * Wraps a lambda as a LiveData Observer that passes every value to it. Equality and hash come only
 * from the wrapped lambda, so two adapters around one lambda compare equal.
 */
package app.courseheader

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class ObserverAdapter(
    private val kind: Int,
    private val callback: (Any?) -> Unit,
) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) { callback.invoke(value) }
    override fun getFunctionDelegate(): Function<*> = callback

    override fun equals(other: Any?): Boolean {
        return (other is Observer<*> && other is FunctionAdapter) && callback == other.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return callback.hashCode()
    }
}
