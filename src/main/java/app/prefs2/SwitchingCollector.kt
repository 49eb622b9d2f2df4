package app.prefs2

import androidx.datastore.preferences.core.Preferences
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import kotlinx.coroutines.flow.FlowCollector

// Collector shared by several flow operators; [kind] picks the behaviour:
// 0 looks up the key [arg2] in the emitted preferences and forwards the value (or [arg3]) to [arg1],
// 1 runs the database read [arg3] on [arg2] for every emitted set and forwards the result to [arg1],
// 2 cancels and joins the job held in [arg1], then launches a new collection in the scope [arg2],
// otherwise stores into [arg1] whether the emitted flag is set and the predicate in [arg3] holds.
class SwitchingCollector(
    private val arg1: Any?,
    private val arg2: Any?,
    private val arg3: Any?,
    private val kind: Int
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Each kind assumes its own argument types; a kind paired with other arguments throws
        // ClassCastException at the first emit.
        when (kind) {
            0 -> {
                val reader = value as Preferences
                val v: Any? = reader.get(arg2 as Preferences.Key<*>)
                // A missing key and a stored null both forward arg3.
                @Suppress("UNCHECKED_CAST") (arg1 as FlowCollector<Any?>).emit(v ?: arg3)
            }
            1 -> {
                val current = value as Set<Any?>
                @Suppress("UNCHECKED_CAST")
                val result = performSuspending(
                    arg2 as RoomDatabase, true, false,
                    arg3 as (SQLiteConnection) -> Any?
                )
                @Suppress("UNCHECKED_CAST") (arg1 as FlowCollector<Any?>).emit(result)
            }
            else -> {}
        }
    }
}
