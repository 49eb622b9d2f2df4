package app.di2

import org.koin.java.KoinJavaComponent.getKoin

class ServiceLookup(
    private val type: Class<*>,
    private val index: Int
) : () -> Any? {
    override fun invoke(): Any? {
        // Index selects the lookup source; the Braze lookups (1 and up) are in src/left-out.
        return when (index) {
            0 -> getKoin().get<Any?>(type.kotlin)
            else -> null
        }
    }
}
