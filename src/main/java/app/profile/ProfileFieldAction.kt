/*
 * Passes a profile field key and its localized label to the callback, key first. Mode 0 gives year
 * of birth, 1 gives country, and any other mode gives language proficiencies. The label is read
 * from context on every call.
 */
package app.profile

import android.content.Context
import org.openedx.app.R

class ProfileFieldAction(
    private val callback: (String, String) -> Unit,
    private val context: Context,
    private val mode: Int,
) : Function0<Unit> {

    override fun invoke() {
        when (mode) {
            0 -> {
                // baseResId holds the resolved string, not a resource id.
                val baseResId = context.getString(R.string.profile_year_of_birth)
                val key = "year_of_birth"
                callback(key, baseResId)
            }
            1 -> {
                val baseResId = context.getString(R.string.profile_country)
                val key = "country"
                callback(key, baseResId)
            }
            else -> {
                val baseResId = context.getString(R.string.profile_languages)
                val key = "language_proficiencies"
                callback(key, baseResId)
            }
        }
    }
}
