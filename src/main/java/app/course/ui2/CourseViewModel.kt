/*
 * Holds the details page's state in courseState, which starts at Loading and is replaced by a
 * CourseData that pairs the fetched course with the sign-in flag. A load starts on creation and
 * can be run again; a failure goes to handleError and leaves the last state in place. Enrolment
 * runs in the view model's scope with the current user's name, or "" when there is no session.
 */
package app.course.ui2

import androidx.lifecycle.viewModelScope
import app.agreement.AnalyticsTracker
import app.course.CourseNotifier
import base.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import resources.ResourceStrings
import session.SessionStore

/** The details page of the course [courseId]: loads it, and enrols the signed-in user ([enrollCourse]). */
class CourseViewModel(
    val courseId: String,
    val repository: CourseRepository,
    val navigator: CourseNotifier,
    private val analytics: AnalyticsTracker,
    private val session: SessionStore,
    resources: ResourceStrings,
) : BaseViewModel(resources) {
    val courseState = MutableStateFlow<CourseState>(CourseState.Loading)

    /** The course last enrolled in from this page. */
    val label = EnrolledCourse()

    init {
        load()
    }

    fun load() {
        viewModelScope.launch {
            try {
                // The sign-in flag is read at load time, so a sign-in made later shows only after
                // the next load.
                courseState.value = CourseData(repository.fetchCourse(courseId), session.isSignedIn())
            } catch (e: Exception) {
                handleError(e)
            }
        }
    }

    fun enrollCourse(id: String, title: String) {
        viewModelScope.launch { enrollCourse(this@CourseViewModel, id, session.current()?.username.orEmpty()) }
    }

    fun logEvent(event: CourseEvent, courseId: String, userId: String) =
        analytics.logEvent(event.name, mapOf("course_id" to courseId, "user_id" to userId))

    /**
     * courseId stays null until update is called, and only update can set it.
     */
    class EnrolledCourse {
        var courseId: String? = null
            private set

        fun update(id: String) {
            courseId = id
        }
    }
}
