/*
 * Draws the two course lists: DashboardScreen for My courses and EnrolledCoursesScreen for all
 * courses under a filter. Both take state already collected from their view models and send each
 * user action through onAction as a DashboardAction or EnrolledCoursesAction; neither changes
 * state itself. Both choose alike: a non-null list wins over a message, a message with no list is
 * the error screen, and with neither the spinner shows.
 */
package mycourses

import app.courses.model.CourseType
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.course.ui.ContentLambda
import app.enrollment.CourseEnrollment
import app.theme.appColors
import app.theme.appTypography
import base.UIMessage
import org.openedx.app.R

/** A course card (ContentLambda kind 1: image, organisation, name, dates); a click opens the course. */
@Composable
fun CourseCard(enrollment: CourseEnrollment, baseUrl: String, onClick: () -> Unit) {
    val context = LocalContext.current
    // Remembered across recompositions, starting at 140.dp; the card content gets the state
    // itself, not a fixed width.
    val imageWidth = remember { mutableStateOf(140.dp) }
    // The lambda remembered under key 0 takes the new ContentLambda each time CourseCard
    // recomposes, so it draws the current enrollment.
    val card = rememberComposableLambda(0, true, ContentLambda(enrollment, baseUrl, imageWidth, context))
    // clickable comes before padding, so the padding is part of the click area.
    Box(Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 24.dp, vertical = 8.dp)) {
        @Suppress("UNCHECKED_CAST")
        (card as @Composable () -> Unit)()
    }
}

/**
 * My courses: a spinner until the first load ends, then the courses (pull to refresh), the empty state, or the
 * error with a retry when neither the network nor the cache gave any course.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DashboardScreen(
    courses: List<CourseEnrollment>?, message: UIMessage?, refreshing: Boolean, baseUrl: String,
    onViewAll: () -> Unit, onAction: (DashboardAction) -> Unit,
) {
    val colors = MaterialTheme.appColors
    Column(Modifier.fillMaxSize().background(colors.colorScheme.background)) {
        Row(Modifier.fillMaxWidth().padding(start = 24.dp, end = 8.dp, top = 8.dp), verticalAlignment = Alignment.CenterVertically) {
            Text(stringResource(R.string.my_courses_title), Modifier.weight(1f), color = colors.textPrimary, style = MaterialTheme.appTypography.titleLarge)
            TextButton(onViewAll) { Text(stringResource(R.string.my_courses_view_all)) }
            IconButton({ onAction(DashboardAction.OpenSearch) }) {
                Icon(Icons.Default.Search, stringResource(R.string.my_courses_search), tint = colors.textPrimary)
            }
        }
        when {
            // Example: the network fails but the cache held 3 courses, so courses has 3 and
            // message is set; this branch shows them with the message as a notice above.
            courses != null -> PullToRefreshBox(refreshing, { onAction(DashboardAction.SwipeRefresh) }, Modifier.weight(1f)) {
                if (courses.isEmpty()) {
                    Empty(R.string.my_courses_empty) {}
                } else {
                    LazyColumn(Modifier.fillMaxSize()) {
                        notice(message)
                        // Keys must be unique within the list, so a course may appear only once;
                        // they keep each row's state when courses are added or reordered.
                        items(courses, key = { it.courseId }) { enrollment ->
                            CourseCard(enrollment, baseUrl) { onAction(DashboardAction.OpenCourse(enrollment.courseId)) }
                            // The resume button shows only for enrolments that carry a course
                            // status.
                            enrollment.courseStatus?.let { status ->
                                TextButton({
                                    // An empty lastVisitedBlockId resumes the course as a whole;
                                    // otherwise the last visited block opens.
                                    onAction(
                                        if (status.lastVisitedBlockId.isEmpty()) DashboardAction.ResumeCourse(enrollment.courseId)
                                        else DashboardAction.OpenBlock(enrollment.courseId, status.lastVisitedBlockId)
                                    )
                                }, Modifier.padding(horizontal = 16.dp)) {
                                    Text(stringResource(R.string.my_courses_resume, status.lastVisitedUnitDisplayName))
                                }
                            }
                        }
                    }
                }
            }
            // Reached only when there is no list, that is when neither the network nor the cache
            // gave any course; retry sends Reload.
            message != null -> Failed(message) { onAction(DashboardAction.Reload) }
            else -> Loading()
        }
    }
}

/**
 * All my courses: the filter, then the courses of that filter a page at a time (the next page when the list reaches
 * its end; pull to refresh), the filter's empty state (with a way to the catalog when no course is there at all), or the error with a retry.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun EnrolledCoursesScreen(
    courses: List<CourseEnrollment>?, message: UIMessage?, filter: CourseStatusFilter, refreshing: Boolean,
    fetchingMore: Boolean, baseUrl: String, onAction: (EnrolledCoursesAction) -> Unit,
) {
    val colors = MaterialTheme.appColors
    Column(Modifier.fillMaxSize().background(colors.colorScheme.background)) {
        Row(Modifier.fillMaxWidth().padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
            IconButton({ onAction(EnrolledCoursesAction.Back) }) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, stringResource(R.string.toolbar_back), tint = colors.textPrimary)
            }
            Text(stringResource(R.string.enrolled_courses_title), color = colors.textPrimary, style = MaterialTheme.appTypography.titleLarge)
        }
        // Chips scroll sideways rather than wrap when they do not fit.
        Row(Modifier.horizontalScroll(rememberScrollState()).padding(horizontal = 24.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            CourseStatusFilter.entries.forEach {
                // Labels come by ordinal from FILTER_LABELS: IN_PROGRESS, ordinal 1, shows
                // enrolled_courses_in_progress.
                FilterChip(it == filter, { onAction(EnrolledCoursesAction.FilterChange(it)) }, { Text(stringResource(FILTER_LABELS[it.ordinal])) })
            }
        }
        when {
            courses != null -> PullToRefreshBox(refreshing, { onAction(EnrolledCoursesAction.SwipeRefresh) }, Modifier.weight(1f)) {
                if (courses.isEmpty()) {
                    // There must be a CourseType whose status equals the filter's, null for ALL
                    // included, or first throws.
                    Empty(CourseType.entries.first { it.status == filter.status }.empty) {
                        // Only the unfiltered list offers the catalog, since an empty filtered
                        // list does not mean there are no courses at all.
                        if (filter == CourseStatusFilter.ALL) Button({ onAction(EnrolledCoursesAction.ExploreCourses) }, Modifier.padding(top = 16.dp)) {
                            Text(stringResource(R.string.enrolled_courses_explore))
                        }
                    }
                } else {
                    val listState = rememberLazyListState()
                    // derivedStateOf recomputes on every scroll but recomposes only when the
                    // Boolean flips.
                    val atEnd by remember {
                        derivedStateOf {
                            // Indices count the notice and spinner items too. Example: a notice
                            // and 10 courses give 11 items; when index 10 is visible, 10 >= 11 - 1
                            // and the list is at its end. With nothing laid out, -1 is used, which
                            // counts as the end only for an empty layout.
                            val last = listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: -1
                            last >= listState.layoutInfo.totalItemsCount - 1
                        }
                    }
                    // Keyed on the size too: if a page that arrives still leaves the end in view,
                    // as when every card fits on screen, the effect restarts and asks for the next
                    // page again without waiting for a scroll.
                    LaunchedEffect(atEnd, courses.size) { if (atEnd) onAction(EnrolledCoursesAction.EndOfPage) }
                    LazyColumn(Modifier.fillMaxSize(), listState) {
                        notice(message)
                        items(courses, key = { it.courseId }) { enrollment ->
                            CourseCard(enrollment, baseUrl) { onAction(EnrolledCoursesAction.OpenCourse(enrollment)) }
                        }
                        // The spinner is a list item, so it appears below the last course while
                        // the next page loads.
                        if (fetchingMore) item { Loading() }
                    }
                }
            }
            message != null -> Failed(message) { onAction(EnrolledCoursesAction.Reload) }
            else -> Loading()
        }
    }
}

/**
 * Order must match CourseStatusFilter's entries: ALL, IN_PROGRESS, COMPLETED.
 */
private val FILTER_LABELS = intArrayOf(R.string.enrolled_courses_all, R.string.enrolled_courses_in_progress, R.string.enrolled_courses_completed)

/** A message that came while courses are shown (those of the cache, when the network failed). */
private fun LazyListScope.notice(message: UIMessage?) {
    // Adds an item only when there is a message, so with one each course item's index is shifted
    // by one.
    if (message != null) item {
        Text(message.message, Modifier.padding(horizontal = 24.dp, vertical = 8.dp), color = MaterialTheme.appColors.textSecondary)
    }
}

@Composable
private fun Empty(text: Int, action: @Composable () -> Unit) {
    // Scrollable so a pull on the short empty text still reaches the surrounding PullToRefreshBox.
    Column(
        Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(stringResource(text), color = MaterialTheme.appColors.textSecondary, style = MaterialTheme.appTypography.bodyMedium)
        // The slot below the text: empty on My courses, the catalog button on the unfiltered
        // all-courses list.
        action()
    }
}

@Composable
private fun Failed(message: UIMessage, onRetry: () -> Unit) {
    Column(
        Modifier.fillMaxSize().padding(24.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(message.message, color = MaterialTheme.appColors.textSecondary, style = MaterialTheme.appTypography.bodyMedium)
        Button(onRetry, Modifier.padding(top = 16.dp)) { Text(stringResource(R.string.discovery_retry)) }
    }
}

@Composable
private fun Loading() {
    // Fills only the width, so the same spinner serves as the full-screen state and as the last
    // list item.
    Box(Modifier.fillMaxWidth().padding(24.dp), contentAlignment = Alignment.Center) {
        CircularProgressIndicator(color = MaterialTheme.appColors.accent)
    }
}
