package app.prefs2

import com.google.android.gms.internal.cast.G_2
import kotlinx.coroutines.CoroutineScope
import video.MutateBlock

class SaveSettingsLambda(
    private val datastore: EventSource,
    private val entity: MutateBlock
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        // All three video settings are written in one editor block passed to G_2.C.
        return G_2.C(datastore.dataStore(), WriteSettingsLambda(entity))
    }
}
