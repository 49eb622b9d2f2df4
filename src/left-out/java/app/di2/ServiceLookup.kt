/*
 * Gets an instance for type from one of five static lookups chosen by index, and any index outside
 * 1 to 4 uses d_2.c.
 */
package app.di2

import com.braze.Braze
import com.braze.events.d_2

class ServiceLookup(
    private val type: Class<*>,
    private val index: Int
) : () -> Any? {
    override fun invoke(): Any? {
        return when (index) {
            1 -> Braze.m(type)
            2 -> Braze.I(type)
            3 -> d_2.d(type)
            4 -> d_2.b(type)
            else -> d_2.c(type)
        }
    }
}
