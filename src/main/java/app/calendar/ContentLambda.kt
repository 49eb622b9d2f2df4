package app.calendar

import app.course.cache.LambdaDispatcher2
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.AppTheme
import org.koin.androidx.compose.koinViewModel
import org.openedx.app.R

/**
 * The courses to sync: each enrolment with a checkbox (whether its dates sync); inactive courses, which
 * cannot be checked, are hidden behind the switch.
 */
class ContentLambda(
    private val fragment: ComposeFragment,
    private val index: Int
) {
    @Composable
    operator fun invoke() {
        // Index 0 applies the app theme, then calls back in with index 1 to build the screen.
        when (index) {
            0 -> AppTheme(false) {
                ContentLambda(fragment, 1).invoke()
            }

            else -> {
                val viewModel = koinViewModel<CoursesToSyncViewModel>()
                val state by viewModel.uiState.collectAsState()
                Surface(Modifier.fillMaxWidth()) {
                    Column(Modifier.padding(24.dp).verticalScroll(rememberScrollState())) {
                        Text(stringResource(R.string.courses_to_sync_title), style = MaterialTheme.typography.titleLarge)
                        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                            Text(stringResource(R.string.courses_to_sync_hide_inactive), Modifier.weight(1f))
                            Switch(state.isHideInactiveCourses, { LambdaDispatcher2(14, viewModel)(it) })
                        }
                        if (state.isLoading) CircularProgressIndicator()
                        state.enrollmentsStatus.filter { it.isActive || !state.isHideInactiveCourses }.forEach { course ->
                            val synced = state.coursesCalendarState.firstOrNull { it.courseId == course.id }?.isSynced ?: false
                            Row(verticalAlignment = Alignment.CenterVertically) {
                                Checkbox(synced, { viewModel.setCourseSync(it, course.id) }, enabled = course.isActive)
                                Text(course.name + if (course.isActive) "" else " " + stringResource(R.string.courses_to_sync_inactive))
                            }
                        }
                    }
                }
            }
        }
    }

}
