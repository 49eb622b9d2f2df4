package app.prefs2

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

class FirstValueLambda(
    private val datastore: EventSource,
    private val key: Preferences.Key<*>,
    private val default: Any?
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        // First value stored under the key, or the default when it is missing.
        val flow = datastore.dataStore()
        val data = flow.data
        val mapped = MappingFlow(data, key, default, 0)
        // first() suspends until the store emits once, then stops collecting, so later changes are
        // not seen.
        return mapped.first()
    }
}
