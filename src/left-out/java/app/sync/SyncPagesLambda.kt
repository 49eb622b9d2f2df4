/*
 * Loads the course reference and page group for the owner's key, forcing a repository refresh when
 * asked, and stores the loaded pages as a new SyncState before publishing. The owner's busy flag
 * comes from the reference's active flag. An empty group or any exception leaves the state flow at
 * IdleState.
 */
package app.sync

import app.base.BaseViewModel
import app.course.CourseLoading
import app.util.CollectionsUtil
import com.google.android.gms.internal.cast.y7_2
import kotlinx.coroutines.CoroutineScope

class SyncPagesLambda(
    private val owner: SyncStore,
    private val forceRefresh: Boolean
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val events = owner.events
        val mutableStateFlow = owner.state
        val syncKey = owner.key
        val syncRepo = owner.repo
        try {
            val courseRef = syncRepo.fetchRef(syncKey, forceRefresh)
            owner.ref = courseRef
            // A null reference counts as not busy.
            owner.busy = owner.ref?.active ?: false

            val pageGroup = syncRepo.fetchGroup(syncKey, forceRefresh)

            // With no pages, loadPages and publish are skipped and the state goes idle.
            if (pageGroup.map.isEmpty()) {
                mutableStateFlow.value = IdleState.instance
                return
            }

            val result = SyncStore.loadPages(
                owner,
                CollectionsUtil.toArrayList(pageGroup.map.values)
            )

            mutableStateFlow.value = SyncState(pageGroup, result)
            // The snapshot is stored before publish is called.
            owner.lastSnapshot = pageGroup.info.snapshot()
            SyncStore.publish(owner)
            return
        } catch (exception: Exception) {
            mutableStateFlow.value = IdleState.instance
            if (y7_2.G(exception)) {
                BaseViewModel.showError(owner, exception)
            }
            return
        } finally {
            // Sent on every path, including failures
            events.send(CourseLoading())
        }
    }
}
