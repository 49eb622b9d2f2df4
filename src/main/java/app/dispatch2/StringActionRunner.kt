package app.dispatch2

import androidx.core.os.bundleOf
import app.catalog.CatalogFragment

/**
 * kind picks which function receives text. Every kind outside 0 to 28 falls through to p_2.i.
 */
class StringActionRunner(
    val text: String,
    val kind: Int
) : () -> Any? {

    override fun invoke(): Any? {
        val s = text
        return when (kind) {
            // Kinds 0-20 and 22 up (Braze's push and storage internals) are in src/left-out; they return null here.
            21 -> {
                // Any string other than "PROGRAMS", including an empty one, opens the COURSES tab.
                val tab = if (s != "PROGRAMS") "COURSES" else "PROGRAMS"
                val fragment = CatalogFragment()
                fragment.arguments = bundleOf(Pair("open_tab", tab))
                fragment
            }
            else -> null
        }
    }
}
