/*
 * Draws the handouts or announcements page in Compose, as functions that Java sees on a class
 * named CourseScreens. A header row holds a back button and a title chosen by the tab, and below
 * it a body is chosen from the UI state. Loaded HTML is parsed into styled text that scrolls, and
 * blank HTML shows an empty-page message instead. An error state shows a message with a retry
 * button that calls onRetry, and every other state shows a centred spinner.
 */
@file:JvmName("CourseScreens")

package app.course3

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.fromHtml
import androidx.compose.ui.unit.dp
import app.theme.appColors
import app.theme.appTypography
import org.openedx.app.R

/** The handouts or announcements page: a back button and the tab's title over the page, its spinner or its retry. */
@Composable
fun content(tab: CourseTab, uiState: UiState, courseId: String, apiHostUrl: String, onRetry: () -> Unit, onBack: () -> Unit) {
    Surface(Modifier.fillMaxSize(), color = MaterialTheme.appColors.colorScheme.background) {
        Column {
            Row(verticalAlignment = Alignment.CenterVertically) {
                IconButton(onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, stringResource(R.string.toolbar_back)) }
                // Handouts gets the handouts title; any other tab gets the announcements title.
                Text(
                    stringResource(if (tab == CourseTab.Handouts) R.string.course_handouts else R.string.course_announcements),
                    style = MaterialTheme.appTypography.titleLarge, color = MaterialTheme.appColors.textPrimary,
                )
            }
            // The body fills the rest of the screen with 16dp of padding, which lets the spinner
            // be centred in it.
            Box(Modifier.fillMaxSize().padding(16.dp)) {
                // Branches are checked in order: loaded content first, then the error state;
                // anything else, such as a load still running, falls through to the spinner.
                when (uiState) {
                    is CourseInfoLoaded -> Text(
                        if (uiState.html.isBlank()) AnnotatedString(stringResource(R.string.course_info_empty))
                        else AnnotatedString.fromHtml(uiState.html),
                        Modifier.verticalScroll(rememberScrollState()),
                        style = MaterialTheme.appTypography.bodyLarge, color = MaterialTheme.appColors.textPrimary,
                    )
                    is UiState.ErrorState -> Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
                        // The error screen shows a fixed message and does not display what the
                        // error was.
                        Text(stringResource(R.string.course_info_error), color = MaterialTheme.appColors.textPrimary)
                        Button(onRetry) { Text(stringResource(R.string.discovery_retry)) }
                    }
                    else -> CircularProgressIndicator(Modifier.align(Alignment.Center))
                }
            }
        }
    }
}
