package app.prefs2

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** The stored preferences mapped to the value under [key], or [default] where it is missing. */
class MappingFlow(
    private val source: Flow<Preferences>,
    private val key: Preferences.Key<*>,
    private val default: Any?,
    private val kind: Int
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        source.collect(SwitchingCollector(collector, key, default, kind))
    }
}
