/*
 * DataStore edit block that stores one value under one key; the unchecked cast relies on the
 * caller pairing the key with a matching value type.
 */
package app.prefs2

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.MutablePreferences

class PutValueLambda(
    private val key: Preferences.Key<*>,
    private val value: Any?
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(prefs: MutablePreferences) {
        @Suppress("UNCHECKED_CAST")
        prefs.set(this.key as Preferences.Key<Any?>, this.value)
    }
}
