package app.prefs2

import app.settings.ui2.PreferenceKey
import com.google.android.gms.internal.cast.G_2
import kotlinx.coroutines.CoroutineScope

class ReadValueLambda(
    private val datastore: EventSource,
    private val key: PreferenceKey,
    private val default: Any?
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        // The block passed to G_2.C stores default under key; G_2.C's result is returned.
        return G_2.C(datastore.dataStore(), PutValueLambda(key, default))
    }
}
