/*
 * Emits the request's pages to the owner's events sink, copied into an ArrayList and wrapped in a
 * CourseList.
 */
package app.sync

import app.course.CourseList
import app.util.CollectionsUtil
import kotlinx.coroutines.CoroutineScope

class SnapshotEmitter(
    private val owner: SyncStore,
    private val request: SyncState
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        owner.events.sink.emit(
            CourseList(
                CollectionsUtil.toArrayList(request.pages.map.values)
            )
        )
    }
}
