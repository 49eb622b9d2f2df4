package app.calendar

import androidx.lifecycle.viewModelScope
import app.course.cache.LambdaDispatcher2
import app.remote.RemoteRepository
import app.prefs2.EventSource
import app.prefs2.PrefKeys
import base.BaseViewModel
import courses.CourseCalendarState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import resources.ResourceStrings

class CoursesToSyncViewModel(
    val repository: RemoteRepository,
    val preferences: EventSource,
    resources: ResourceStrings
) : BaseViewModel(resources) {

    /**
     * isHideInactiveCourses defaults to true when the preference is unset.
     */
    val uiState: MutableStateFlow<CoursesToSyncUIState> = MutableStateFlow(
        CoursesToSyncUIState(
            enrollmentsStatus = emptyList(),
            coursesCalendarState = emptyList(),
            isHideInactiveCourses = preferences.get(PrefKeys.hideInactiveCourses, true),
            isLoading = true
        )
    )

    /**
     * Each load catches its own exceptions, so a failure in one does not stop the other; the sync choices
     * follow the enrolments that they are read for.
     */
    init {
        viewModelScope.launch {
            loadCalendar(this@CoursesToSyncViewModel)
            loadEnrollments(this@CoursesToSyncViewModel)
        }
    }

    /** The state under the name that the first commit's screen (`ContentLambda`) reads. */
    val uiStateInternal get() = uiState

    /** The screen's message ([uiMessage]) under the name that `ContentLambda` reads. */
    val calendarCreationState get() = uiMessage

    /** The hide-inactive switch (`ContentLambda`'s name): `LambdaDispatcher2` kind 14. */
    fun refreshClicked(hide: Boolean) {
        LambdaDispatcher2(14, this)(hide)
    }

    /** A course's checkbox (`ContentLambda`'s name): [setCourseSync]. */
    fun logout(checked: Boolean, courseId: String) = setCourseSync(checked, courseId)

    /** Each enrolment's sync choice: synced unless the preferences store leaves it out. */
    fun coursesCalendarState(): List<CourseCalendarState> {
        val off = preferences.get(PrefKeys.coursesNotSynced, emptySet())
        return uiState.value.enrollmentsStatus.map { CourseCalendarState(it.id, it.id !in off) }
    }

    /** `SwitchLambda` kind 4 (the checkbox): whether the course [courseId]'s dates sync, kept in the store. */
    fun setCourseSync(checked: Boolean, courseId: String) {
        val off = preferences.get(PrefKeys.coursesNotSynced, emptySet())
        preferences.put(PrefKeys.coursesNotSynced, if (checked) off - courseId else off + courseId)
        viewModelScope.launch { loadEnrollments(this@CoursesToSyncViewModel) }
    }
}
