package app.sync

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.course.api.CourseApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import pd.CourseDateBlock
import java.time.Instant

/** What the course's dates page shows: loading, no dates (CourseStateKind) or the loaded dates. */
sealed interface UiState

object LoadingState : UiState

object CourseStateKind : UiState

data class Loaded(val dates: List<CourseDateBlock>) : UiState {
    /** Whether a date has passed: the page then offers to shift the past-due dates. */
    val hasPastDue: Boolean get() = dates.any { Instant.parse(it.date).isBefore(Instant.now()) }
}

/** The course's dates (GET course_home/v1/dates) and the shift of its past-due dates (reset_course_deadlines). */
class CourseDatesViewModel(private val courseId: String, private val api: CourseApi) : ViewModel() {
    val uiState = MutableStateFlow<UiState>(LoadingState)

    init {
        viewModelScope.launch { load() }
    }

    fun resetDeadlines() {
        viewModelScope.launch {
            runCatching { api.resetCourseDeadlines(mapOf("course_key" to courseId)) }
            load()
        }
    }

    private suspend fun load() {
        val dates = runCatching { api.getCourseHomeDates(courseId, true, true) }.getOrNull()?.courseDateBlocks.orEmpty()
        uiState.value = if (dates.isEmpty()) CourseStateKind else Loaded(dates)
    }
}
