/*
 * Casts or wraps an untyped value according to index and hands it to callback. Kinds 5 and the
 * fallback return Unit whatever the callback returns, while kind 6 returns a new read-only
 * snapshot and passes callback into it without calling it.
 */
package app.di

import androidx.compose.runtime.snapshots.ReadonlySnapshot
import androidx.compose.runtime.snapshots.SnapshotIdSet
import androidx.compose.runtime.snapshots.lock
import androidx.compose.runtime.snapshots.nextSnapshotId
import app.courses.CourseAction
import app.courses.CourseStage
import app.courses.ui.CourseItem

/** Forwards the argument to [callback] in the form selected by [index]. */
@Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")
class EventForwarder(val index: Int, val callback: (Any?) -> Any?) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        return when (index) {
            // Kinds 0 to 4 are in src/main/java/app/di/EventForwarder.kt.
            5 -> {
                callback(value as CourseAction)
                Unit
            }
            6 -> {
                val invalid = value as SnapshotIdSet
                // Takes the counter's current value and then increments it, under the shared lock
                // so concurrent callers never get the same id; if the counter reads 7, this
                // snapshot gets 7 and the counter moves to 8.
                val id = synchronized(lock) { nextSnapshotId++ }
                ReadonlySnapshot(id, invalid, callback as (Any) -> Unit)
            }
            else -> {
                callback(CourseItem(value as CourseStage))
                Unit
            }
        }
    }
}
