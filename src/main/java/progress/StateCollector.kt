/*
 * Collects values from the view model's flows and acts by state. State 0 takes screen events. On
 * CourseDone or CourseUpdated it starts a reload in the view model's scope, and a new state-1
 * collector collects the result. State 1 turns each progress and sections pair into a CourseState
 * in uiState, then signals the event channel.
 */
package progress

import androidx.lifecycle.viewModelScope
import app.course.CourseDone
import app.course.CourseEmpty
import app.course.CourseLoading
import events.CourseUpdated
import app.course.ScreenEvent
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import coursedata.CourseProgress
import user.repository.User

// State 0 reacts to screen events; any other state receives the loaded course data.
class StateCollector(
    val viewModel: CourseViewModel,
    val state: Int
) : FlowCollector<Any?> {

    override suspend fun emit(
        value: Any?
    ) {

        when (state) {
            0 -> {
                // Any value that is not a ScreenEvent throws here, so state 0 must only collect
                // event flows.
                val event = value as ScreenEvent
                if (event is CourseDone || event is CourseUpdated) {
                    viewModel.viewModelScope.launch {
                        // Same pipeline as the view model's first load, except that the second
                        // argument is true. Each qualifying event launches one more independent
                        // collection.
                        viewModel.repository.courseProgressFlow(
                                viewModel.courseId,
                                true, false
                            )
                            .combine(
                                viewModel.repository.sectionsFlow(viewModel.courseId)
                            ) { progress, sections ->
                                progress to sections
                            }
                            .catch {
                                if (viewModel.uiState.value !is CourseState) {
                                    viewModel.uiState.value = UiState.Failed
                                }
                                viewModel.dataSource.send(CourseLoading())
                            }.collect(
                                StateCollector(
                                    viewModel,
                                    1
                                )
                            )
                    }
                }
            }

            else -> {
                // Generic types are erased, so this cast checks only the Pair itself. Wrong
                // element types fail later, when the CourseState is built.
                val rstate = value as Pair<CourseProgress, User?>


                viewModel.uiState.value =
                    CourseState(
                        rstate.first,
                        rstate.second
                    )
                // uiState is already updated when CourseLoading is sent and CourseEmpty is
                // emitted.
                viewModel.dataSource.send(CourseLoading())
                viewModel.dataSource.events
                    .emit(
                        CourseEmpty
                    )
            }
        }


    }
}
