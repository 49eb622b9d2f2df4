package app.prefs2

import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.CoroutineScope
import video.MutateBlock

class SaveSettingsLambda(
    private val datastore: EventSource,
    private val entity: MutateBlock
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        // All three video settings are written in one editor block passed to edit.
        return datastore.dataStore().edit(WriteSettingsLambda(entity))
    }
}
