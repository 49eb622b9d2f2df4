package app.course2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.agreement.AnalyticsTracker
import app.course.CourseDone
import app.course.EventChannel
import app.course.model.Block
import coursedata.CourseProgress
import coursedata.ProgressSummary
import events.CourseUpdated
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import org.openedx.app.AppRouter
import repository.CourseRepo

/**
 * The grades page's state: the course's assignments by type, complete of all ([ResultsCollector] turns the progress
 * and the structure into [CourseData]), loaded again when a unit is completed; a failed load shows the page empty.
 */
class CourseViewModel(
    val courseId: String,
    private val repository: CourseRepo,
    val router: AppRouter,
    val analytics: AnalyticsTracker,
    events: EventChannel,
) : ViewModel() {
    @JvmField
    val uiState = MutableStateFlow<UiState>(UiState.Loading.INSTANCE)

    init {
        load(false)
        // A unit completed in the pager (or the course updated) reloads the grades, as it reloads the progress page.
        viewModelScope.launch {
            events.flow.collect { if (it is CourseDone || it is CourseUpdated) load(true) }
        }
    }

    private fun load(fresh: Boolean) {
        viewModelScope.launch {
            repository.courseProgressFlow(courseId, fresh, false)
                .combine(repository.sectionsFlow(courseId)) { progress, sections -> progress to sections }
                .catch { uiState.value = UiState.Empty.INSTANCE }
                .collect(ResultsCollector(this@CourseViewModel))
        }
    }
}

/**
 * The assignments by type ([groups]: type -> its graded assignments, in the progress's order of types), the
 * [progress], the assignments complete of all ([summary]) and each assignment's section ([parents]: id -> title).
 */
class CourseData(
    val groups: Map<String, List<Block>>,
    val progress: CourseProgress,
    val summary: ProgressSummary,
    val parents: Map<String, String>,
) : UiState(0)
