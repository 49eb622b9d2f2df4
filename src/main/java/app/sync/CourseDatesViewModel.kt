package app.sync

import androidx.lifecycle.viewModelScope
import app.course.EventChannel
import app.course.api.CourseApi
import app.ui3.CapturingLambda
import base.BaseViewModel
import data.Listing
import dates.DatesSection as DateStatus
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import pd.CourseDateBlock
import resources.ResourceStrings
import java.time.Instant

/** What the course's dates page shows: loading, no dates (CourseStateKind) or the loaded dates. */
sealed interface UiState

object LoadingState : UiState

object CourseStateKind : UiState

data class Loaded(val dates: List<CourseDateBlock>) : UiState {
    /** Whether a date has passed: the page then offers to shift the past-due dates. */
    val hasPastDue: Boolean get() = dates.any { Instant.parse(it.date).isBefore(Instant.now()) }

    /** What the first commit's screen shows: the banner ([DatesByStatus.dates]) and the dates, past due or upcoming. */
    val section: DatesByStatus
        get() = DatesByStatus(Listing(hasPastDue), dates.groupBy {
            if (Instant.parse(it.date).isBefore(Instant.now())) DateStatus.PAST_DUE else DateStatus.UPCOMING
        })
}

/** The loaded dates as [CourseListContent] reads them: the shift banner's [dates] and the dates by status. */
class DatesByStatus(val dates: Listing, val sections: Map<DateStatus, List<CourseDateBlock>>)

/** The course's dates on the backend: [clear] shifts the past-due ones (reset_course_deadlines). */
class DatesStore(private val api: CourseApi) {
    suspend fun clear(courseId: String) {
        api.resetCourseDeadlines(mapOf("course_key" to courseId))
    }
}

/** Where the dates' view model reaches the backend ([ReportLambda] shifts the dates through [store]). */
class DatesRepository(val api: CourseApi) {
    val store = DatesStore(api)
}

/**
 * The course's dates (GET course_home/v1/dates) and the shift of its past-due dates, which the first commit's
 * [ReportLambda] runs (it names this view model SyncStore): [key] is the course, [events] the course's events.
 */
class CourseDatesViewModel(
    val key: String,
    api: CourseApi,
    val events: EventChannel,
    resources: ResourceStrings,
) : BaseViewModel(resources) {
    val repo = DatesRepository(api)
    val uiState = MutableStateFlow<UiState>(LoadingState)

    /** Set by [ReportLambda] once the dates were shifted. */
    var busy = false

    init {
        viewModelScope.launch { load() }
    }

    /**
     * Shifts the dates, then loads them again. The callback is CapturingLambda 18 (its branch, the shift's
     * analytics, stays in the left-out rest of CapturingLambda).
     */
    fun resetDeadlines() {
        viewModelScope.launch {
            ReportLambda(this@CourseDatesViewModel, CapturingLambda(18, this@CourseDatesViewModel, {}))(this)
            load()
        }
    }

    private suspend fun load() {
        val dates = runCatching { repo.api.getCourseHomeDates(key, true, true) }.getOrNull()?.courseDateBlocks.orEmpty()
        uiState.value = if (dates.isEmpty()) CourseStateKind else Loaded(dates)
    }
}
