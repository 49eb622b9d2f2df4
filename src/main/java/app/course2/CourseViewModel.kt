package app.course2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.agreement.AnalyticsTracker
import app.course.model.Block
import coursedata.CourseProgress
import coursedata.ProgressSummary
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import org.openedx.app.AppRouter
import repository.CourseRepo

/**
 * The grades page's state: the course's assignments by type, complete of all ([ResultsCollector] turns the progress
 * and the structure into [CourseData]); a failed load shows the page empty.
 */
class CourseViewModel(
    val courseId: String,
    repository: CourseRepo,
    val router: AppRouter,
    val analytics: AnalyticsTracker,
) : ViewModel() {
    @JvmField
    val uiState = MutableStateFlow<UiState>(UiState.Loading.INSTANCE)

    init {
        viewModelScope.launch {
            repository.courseProgressFlow(courseId, false, false)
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
