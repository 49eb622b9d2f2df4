/*
 * Turns values from two streams into view-model state. Kind 0 reads screen events and updates UI
 * state, error display or loading flags. Any other kind reads a pair of optional course ref and
 * details, works out access status, enrolment and course URL, may queue a delayed refresh, and
 * always ends by emitting an offline event. Values are cast without checks, so each kind must only
 * receive its own stream's type.
 */
package app.courseheader

import container.CourseContainerViewModel as CourseViewModel
import container.i
import androidx.lifecycle.viewModelScope
import app.course.CourseError
import app.course.CourseIdle
import app.course.CourseList
import app.course.CourseLoading
import app.course.CourseOffline
import app.course.RefreshEvent
import app.course.ScreenEvent
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.util.Date
import java.util.concurrent.atomic.AtomicReference
import model.AccessStatus
import pd.EnrollmentDetails as CourseDetails
import user.repository.User as CourseRef
import request.CourseRequest
import uistate.AuditMode

// Kind 0 handles screen events; any other kind handles the combined course data.
class CourseStateCollector(
    private val viewModel: CourseViewModel,
    private val kind: Int
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> handleCourseEvent(value)
            else -> handleCombinedFlow(value)
        }
    }

    private suspend fun handleCourseEvent(value: Any?) {
        val event = value as ScreenEvent
        val currentState = viewModel.uiStateFlow

        when (event) {
            is CourseError -> {
                viewModel.showError()
            }
            is CourseList -> {
                val newState = event
                // An enabled list is dropped while any audit mode other than NONE is active.
                // Otherwise the list, mode and flag replace the old ones in one update; valueOf
                // throws if selectionMode names no AuditMode constant.
                if (newState.enabled && currentState.value.auditMode != AuditMode.NONE) return
                currentState.update {
                    it.copy(
                        courses = newState.courses,
                        auditMode = AuditMode.valueOf(newState.selectionMode),
                        enabled = AtomicReference(newState.enabled)
                    )
                }
            }
            is CourseIdle -> {
                // Idle tracks the course id, then starts a load with a default request.
                viewModel.analytics.track(viewModel.courseId)
                viewModel.loadCourse(CourseRequest())
            }
            is CourseLoading -> {
                viewModel.isLoading.value = false
                viewModel.isSyncing.value = false
            }
            else -> Unit
        }
    }

    private suspend fun handleCombinedFlow(value: Any?) {
        // A value that is not a Pair throws ClassCastException here.
        val (courseRef, courseDetails) = value as Pair<CourseRef?, CourseDetails?>

        // Details win over the ref; with neither, the status is UNKNOWN.
        if (courseDetails != null) {
            val auditInfo = courseDetails.auditInfo
            val accessStatus = viewModel.accessStatus
            val enrolled = viewModel.enrolled

            viewModel.courseDetails = courseDetails
            val enrollment = courseDetails.enrollment
            viewModel.auditId = auditInfo.id
            val sessionSettings = auditInfo.sessionSettings
            viewModel.setCourseUrl(sessionSettings?.meta?.url)

            val appDetails = enrollment.appDetails
            val date = enrollment.date
            val hasAccess = appDetails?.hasAccess ?: false

            if (!hasAccess) {
                enrolled.i(false)
                // Without access, a past enrollment date gives AUDIT_EXPIRED_NOT_UPGRADABLE.
                // Otherwise a start date that is missing, now or later gives NOT_YET_STARTED, and
                // a past one gives UNKNOWN. For example, no enrollment date and a start of
                // yesterday yields UNKNOWN.
                val status = if (date != null && Date().after(date))
                    AccessStatus.AUDIT_EXPIRED_NOT_UPGRADABLE
                else {
                    val startDate = auditInfo.startDate
                    if (startDate == null || !startDate.before(Date()))
                        AccessStatus.NOT_YET_STARTED
                    else
                        AccessStatus.UNKNOWN
                }
                accessStatus.i(status)
            } else {
                accessStatus.i(AccessStatus.NONE)
                viewModel.isUnavailable.value = true
                val uiState = viewModel.uiStateFlow
                uiState.update {
                    it.copy(flags = viewModel.accessFlags())
                }

                val currentSessionId = viewModel.sessionId
                if (currentSessionId.isNotEmpty()) {
                    // The refresh waits 500 ms in viewModelScope, then reads sessionId again, so
                    // it sends the id current at that moment rather than the one checked here.
                    viewModel.viewModelScope.launch {
                        delay(500L)
                        viewModel.channel.sink.emit(RefreshEvent(viewModel.sessionId))
                    }
                }

                enrolled.i(true)
            }
        } else if (courseRef != null) {
            viewModel.setCourseUrl(courseRef.sessionSettings?.meta?.url)
            val accessStatus = viewModel.accessStatus
            accessStatus.i(AccessStatus.NONE)
            viewModel.isUnavailable.value = true
            val uiState = viewModel.uiStateFlow
            uiState.update {
                it.copy(flags = viewModel.accessFlags())
            }

            val currentSessionId = viewModel.sessionId
            if (currentSessionId.isNotEmpty()) {
                viewModel.viewModelScope.launch {
                    delay(500L)
                    viewModel.channel.sink.emit(RefreshEvent(viewModel.sessionId))
                }
            }

            viewModel.enrolled.i(true)
        } else {
            viewModel.accessStatus.i(AccessStatus.UNKNOWN)
        }

        // Every branch, including the one with no data, reaches this emit.
        viewModel.channel.sink.emit(CourseOffline())
    }
}
