/*
 * Clears the repository store entry for the owner's key, marks the owner busy, emits CourseIdle
 * and passes true to the callback. On any exception it shows the course_dates_shift_error string
 * and passes false.
 */
package app.sync

import base.BaseViewModel
import app.course.CourseIdle
import app.sync.CourseDatesViewModel as SyncStore
import app.ui3.CapturingLambda
import kotlinx.coroutines.CoroutineScope
import org.openedx.app.R

class ReportLambda(
    private val owner: SyncStore,
    private val callback: CapturingLambda
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        try {
            val syncRepo = owner.repo
            syncRepo.store.clear(owner.key)
            owner.busy = true
            owner.events.sink.emit(CourseIdle.instance)
            // Reached only after both the clear and the emit have succeeded.
            callback.invoke(true)
            return
        } catch (exception: Exception) {
            // A failure anywhere above, the success callback included, reports false
            BaseViewModel.showError(owner, exception, R.string.course_dates_shift_error)
            callback.invoke(false)
            return
        }
    }
}
