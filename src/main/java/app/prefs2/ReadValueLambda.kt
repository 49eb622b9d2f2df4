package app.prefs2

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.CoroutineScope

class ReadValueLambda(
    private val datastore: EventSource,
    private val key: Preferences.Key<*>,
    private val default: Any?
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        // The block passed to edit stores default under key; edit's result is returned.
        return datastore.dataStore().edit(PutValueLambda(key, default))
    }
}
