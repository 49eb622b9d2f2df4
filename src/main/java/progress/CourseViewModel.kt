/*
 * Loads a course's progress and sections, pairs them with combine, and publishes each pair as a
 * CourseState through StateCollector state 1. A second coroutine collects dataSource events with
 * StateCollector state 0, which starts reloads.
 */
package progress

import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import app.course.CourseLoading
import app.course.EventChannel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import repository.CourseRepo
import resources.ResourceStrings

class CourseViewModel(
    val courseId: String,
    val repository: CourseRepo,
    val dataSource: EventChannel,
    resources: ResourceStrings
) : BaseViewModel(resources) {

    val uiState = MutableStateFlow<UiState>(UiState.Loading)

    init {
        viewModelScope.launch {
            repository.courseProgressFlow(courseId, false, false)
                .combine(
                    repository.sectionsFlow(courseId)
                ) { progress, sections ->
                    progress to sections
                }
                .catch {
                    // A failure keeps data already on screen: it sets Failed only if no
                    // CourseState has been published yet.
                    if (uiState.value !is CourseState) {
                        uiState.value = UiState.Failed
                    }
                    // A CourseLoading event is sent on every failure, whichever state is kept.
                    dataSource.send(CourseLoading())
                }.collect(StateCollector(this@CourseViewModel, 1))
        }
        viewModelScope.launch {
            dataSource.flow
                .collect(StateCollector(this@CourseViewModel, 0))
        }

    }
}
