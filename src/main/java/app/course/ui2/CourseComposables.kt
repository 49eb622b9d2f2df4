/*
 * Gathers the composables and modifier helpers that the course details page is built from.
 * chooseModifier picks one of two modifiers by window size, and the small Modifier extensions add
 * system insets or a minimum bar height. CourseLoadingHeader turns the view model's message flow
 * into snackbars. The two enrol composables lay out the same heading and single button, stacked in
 * portrait or side by side in landscape. CourseDescription reports its layout through a shared
 * alpha state, and the offline bar offers dismiss and reload as text buttons.
 */
package app.course.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.displayCutoutPadding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.core.UIMessageSource
import app.theme.appColors
import app.theme.appTypography
import org.openedx.app.R
import window.WindowSize
import window.windowSizeValue

/* The parts of the course details page (CourseScreenContent). */

/** [compact] in a compact window, [expanded] in an expanded one. */
fun chooseModifier(windowSize: WindowSize, compact: Modifier, expanded: Modifier): Modifier =
    windowSize.windowSizeValue(expanded, compact)

/**
 * Pads the content below the status bar so it is not drawn under it.
 */
fun Modifier.contentInsets(): Modifier = statusBarsPadding()

/**
 * Keeps the content clear of display cutouts such as a camera notch.
 */
fun Modifier.contentFrame(): Modifier = displayCutoutPadding()

/**
 * Gives the title bar a height of at least 48dp and 4dp of padding on each side.
 */
fun Modifier.titleBarStyle(): Modifier = heightIn(min = 48.dp).padding(horizontal = 4.dp)

/** Shows each message of the page's view model in the snackbar. */
@Composable
fun CourseLoadingHeader(source: UIMessageSource, snackbarHostState: SnackbarHostState) {
    // collectAsState recomposes on each new value; null means there is no message to show.
    val message = source.uiMessage.collectAsState().value
    // Keyed on the message, so a new message cancels the running effect and starts another;
    // showSnackbar suspends until the snackbar is dismissed.
    LaunchedEffect(message) {
        if (message != null) snackbarHostState.showSnackbar(message.message)
    }
}

/**
 * Draws the back arrow only when showNavigation is true, followed by the title.
 */
@Composable
fun CourseTopBar(modifier: Modifier, title: String, showNavigation: Boolean, onNavigationClick: () -> Unit) {
    Row(modifier, verticalAlignment = Alignment.CenterVertically) {
        if (showNavigation) {
            IconButton(onNavigationClick) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, stringResource(R.string.toolbar_back), tint = MaterialTheme.appColors.textPrimary)
            }
        }
        Text(title, color = MaterialTheme.appColors.textPrimary, style = MaterialTheme.appTypography.titleMedium)
    }
}

/** The course's name and summary above its button: enrol, or open the course once enrolled. */
@Composable
fun CourseEnrollButton(
    windowSize: WindowSize, courseName: String, course: Course, isPreview: Boolean, online: MutableState<Boolean>,
    onClick: () -> Unit,
) {
    // windowSizeValue takes the expanded value first, as chooseModifier shows: 24dp of padding in
    // an expanded window, 16dp in a compact one.
    Column(Modifier.fillMaxWidth().padding(windowSize.windowSizeValue(24.dp, 16.dp)), Arrangement.spacedBy(8.dp)) {
        // An empty courseName falls back to the course's own title; for example, "" shows
        // course.title.
        CourseHeading(courseName.ifEmpty { course.title }, course)
        EnrollButton(course, Modifier.fillMaxWidth(), onClick)
    }
}

/** The same beside each other, for a wide window in landscape. */
@Composable
fun CourseEnrollButtonLandscape(
    windowSize: WindowSize, courseName: String, course: Course, isPreview: Boolean, online: MutableState<Boolean>,
    onClick: () -> Unit,
) {
    // weight(1f) gives the heading all the width the button leaves, and the button keeps its
    // natural size.
    Row(Modifier.fillMaxWidth().padding(24.dp), Arrangement.spacedBy(16.dp), Alignment.CenterVertically) {
        Column(Modifier.weight(1f), Arrangement.spacedBy(8.dp)) { CourseHeading(courseName.ifEmpty { course.title }, course) }
        EnrollButton(course, Modifier, onClick)
    }
}

/**
 * Shows the name, and the short description only when it is not empty.
 */
@Composable
private fun CourseHeading(name: String, course: Course) {
    Text(name, color = MaterialTheme.appColors.textPrimary, style = MaterialTheme.appTypography.titleLarge)
    if (course.shortDescription.isNotEmpty()) {
        Text(course.shortDescription, color = MaterialTheme.appColors.textSecondary, style = MaterialTheme.appTypography.bodyMedium)
    }
}

/**
 * Only the label depends on isEnrolled; both cases call the same onClick, so the caller decides
 * what a click does.
 */
@Composable
private fun EnrollButton(course: Course, modifier: Modifier, onClick: () -> Unit) {
    Button(onClick, modifier) {
        Text(stringResource(if (course.isEnrolled) R.string.course_view else R.string.course_enroll))
    }
}

/** The course's description; shown (alpha 1) once it is laid out. */
@Composable
fun CourseDescription(courseName: String, description: String, padding: MutableState<Modifier>, alpha: MutableFloatState) {
    // An empty description shows the course name instead; the padding comes from shared state, and
    // every layout pass sets alpha to 1.
    Text(
        description.ifEmpty { courseName },
        padding.value,
        color = MaterialTheme.appColors.textPrimary,
        style = MaterialTheme.appTypography.bodyMedium,
        onTextLayout = { alpha.floatValue = 1f },
    )
}

/** The offline bar: no connection; [onConfirm] reloads, [onDismiss] hides it. */
@Composable
fun ConfirmDialog(modifier: Modifier, onDismiss: () -> Unit, onConfirm: () -> Unit) {
    Surface(modifier, color = MaterialTheme.appColors.colorScheme.surfaceVariant) {
        Row(Modifier.padding(horizontal = 16.dp, vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
            // weight(1f) lets the text fill the row, which pushes both buttons to its end.
            Text(stringResource(R.string.error_no_connection), Modifier.weight(1f), color = MaterialTheme.appColors.textPrimary)
            TextButton(onDismiss) { Text(stringResource(R.string.course_offline_dismiss)) }
            TextButton(onConfirm) { Text(stringResource(R.string.course_offline_reload)) }
        }
    }
}
