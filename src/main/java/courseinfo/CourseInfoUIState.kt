package courseinfo

import java.util.concurrent.atomic.AtomicReference

sealed class CourseInfoUIState {
    /**
     * The info page's user: enrolled in the page's course or not, signed in or a guest; [pendingAction] holds the
     * course of an enrolment that a guest asked for, until the page sends the guest to sign in.
     */
    data class CourseInfo(
        val isEnrolled: Boolean,
        val isSignedIn: Boolean,
        val pendingAction: AtomicReference<String?> = AtomicReference(null),
    ) : CourseInfoUIState()
}
