package app.profile

import android.content.Context

/**
 * Tells the callback which profile field to edit by passing the field key and a string read from
 * resources. Any mode other than 0 or 1 selects language proficiencies.
 */
class ProfileFieldAction(
    private val callback: (String, String) -> Unit,
    private val context: Context,
    private val mode: Int,
) : Function0<Unit> {

    override fun invoke() {
        when (mode) {
            0 -> {
                // The string is resolved on each call, so it follows the context's current
                // configuration.
                val baseResId = context.getString(2131887044)
                val key = "year_of_birth"
                callback(key, baseResId)
            }
            1 -> {
                val baseResId = context.getString(2131887016)
                val key = "country"
                callback(key, baseResId)
            }
            else -> {
                val baseResId = context.getString(2131887036)
                val key = "language_proficiencies"
                callback(key, baseResId)
            }
        }
    }
}
