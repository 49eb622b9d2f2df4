/*
 * Renders the courses whose dates can go to the calendar, with a switch that hides inactive
 * courses and a snackbar for the view model's message. State comes in as CoursesToSyncUIState, and
 * every change leaves through the two callbacks. Nothing here changes the state itself, so the
 * switch and the checkboxes move only when the caller passes a new state.
 */
package app.calendar

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.compose.bridge.Composables
import base.UIMessage
import org.openedx.app.R
import window.WindowSize
import window.windowSizeValue

/**
 * The courses to sync (the screen that `ContentLambda` calls, declared by no file): back, the hide-inactive
 * switch ([onHideInactiveChange]), the enrolments (each a row of the first commit's `CoursesToSyncContentLambda`
 * kind 0: a checkbox that reports to [onCourseSyncChange] with the choice and the course's id; inactive courses,
 * hidden while the switch is on, cannot be checked) and the message in the snackbar.
 */
@Composable
fun showLoadingOverlay(
    windowSize: WindowSize,
    onBackClick: () -> Unit,
    uiState: CoursesToSyncUIState,
    uiMessage: UIMessage?,
    onHideInactiveChange: (Boolean) -> Unit,
    onCourseSyncChange: (Boolean, String) -> Unit
) {
    val snackbar = remember { SnackbarHostState() }
    // Keyed on the message, so each new message object restarts the effect and cancels a snackbar
    // that is still waiting. A null message, or one equal to the last, shows nothing new.
    LaunchedEffect(uiMessage) { if (uiMessage != null) snackbar.showSnackbar(uiMessage.message) }
    // The column's width cap comes from windowSizeValue, which picks between a 560 dp limit and no
    // limit according to the window size.
    Scaffold(snackbarHost = { SnackbarHost(snackbar) }) { padding ->
        Column(
            Modifier.padding(padding).fillMaxSize().padding(horizontal = 24.dp)
                .then(windowSize.windowSizeValue(Modifier.widthIn(max = 560.dp), Modifier.widthIn(max = Dp.Infinity)))
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                IconButton(onBackClick) { Icon(Icons.AutoMirrored.Filled.ArrowBack, stringResource(R.string.toolbar_back)) }
                Text(stringResource(R.string.courses_to_sync_title), style = MaterialTheme.typography.titleLarge)
            }
            Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                Text(stringResource(R.string.courses_to_sync_hide_inactive), Modifier.weight(1f))
                Switch(uiState.isHideInactiveCourses, onHideInactiveChange)
            }
            // The spinner sits above the list rather than replacing it, so rows stay visible while
            // loading.
            if (uiState.isLoading) CircularProgressIndicator()
            // Active courses always stay; inactive ones stay only while the switch is off. For
            // example, with three courses of which one is inactive, turning the switch on leaves
            // two rows.
            val courses = uiState.enrollmentsStatus.filter { it.isActive || !uiState.isHideInactiveCourses }
            LazyColumn(Modifier.weight(1f)) {
                // Items have no keys, so rows are matched by position. The content lambda reads
                // the filtered courses by index, so it must get the same list whose size is passed
                // here.
                Composables.items(
                    this, courses.size, null,
                    composableLambdaInstance(561415188, true, CoursesToSyncContentLambda(courses, uiState, onCourseSyncChange, 0))
                )
            }
        }
    }
}
