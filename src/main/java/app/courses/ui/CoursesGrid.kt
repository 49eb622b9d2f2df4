/*
 * Shows the learner's enrolled courses as a grid inside a fragment. AllCoursesFragment puts
 * AllCoursesScreen in a ComposeView, and the screen collects CoursesViewModel.state and passes it,
 * with remembered paddings, pager and grid state, to RefreshBoxContent. Whatever the grid asks for
 * comes back through onEvent as one of the event objects below. onEvent either calls the view
 * model (loadMore, selectType) or navigates through AppRouter. SearchRow, EmptyCourses and
 * courseItems draw the search row, an empty tab's text, and the course cards with their loading
 * spinner.
 */
package app.courses.ui

import app.enrollment.CourseEnrollment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedCard
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import app.courses.CourseFragment
import app.courses.model.CourseType
import app.theme.AppTheme
import app.theme.appColors
import app.theme.appTypography
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.openedx.app.AppRouter
import org.openedx.app.R
import window.rememberWindowSize
import window.windowSizeValue

/** What the course grid asks for ([RefreshBoxContent]'s onEvent). */
object OpenSearch
/**
 * Handled by viewModel.loadMore, which does nothing while a page is loading or once filterCapacity
 * is -1, so repeated sends start no second load.
 */
object LoadMoreCourses
object OpenBannerLink
/**
 * selectType makes this the selected type, drops the courses shown and loads that type from page
 * 1.
 */
data class SelectCourseType(val type: CourseType)
/**
 * Carries the whole enrollment, but only its courseId and course name reach the router.
 */
data class OpenCourse(val course: CourseEnrollment)

/**
 * The learner's courses in a grid with their type tabs ([RefreshBoxContent] with [CoursesViewModel]); no file of the
 * first commit shows it. The search row opens the course search, a course opens its page.
 */
class AllCoursesFragment : Fragment() {
    /**
     * Koin's viewModel delegate resolves it on first use and keeps it across configuration
     * changes.
     */
    private val viewModel: CoursesViewModel by viewModel()
    private val router: AppRouter by inject()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            // Ties disposal of the composition to the view tree's lifecycle, so it is released
            // when the fragment's view is destroyed rather than when it leaves the window.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent { AppTheme(false) { AllCoursesScreen(viewModel, ::onEvent) } }
        }

    /**
     * Matches the objects by equality and the data classes by type. Any other value matches no
     * branch and is ignored.
     */
    private fun onEvent(event: Any) {
        // New screens go on the activity's fragment manager, not this fragment's child manager.
        // requireActivity throws if the fragment is detached.
        val fm = requireActivity().supportFragmentManager
        when (event) {
            OpenSearch -> router.showFragment(fm, CourseFragment())
            OpenBannerLink -> router.openDiscovery(fm, "")
            LoadMoreCourses -> viewModel.loadMore()
            is SelectCourseType -> viewModel.selectType(event.type)
            is OpenCourse -> router.openCourse(fm, event.course.courseId, event.course.course.name)
        }
    }
}

@Composable
private fun AllCoursesScreen(viewModel: CoursesViewModel, onEvent: (Any) -> Unit) {
    val uiState by viewModel.state.collectAsState()
    // One pager page per CourseType entry, so three pages.
    val pagerState = rememberPagerState { CourseType.entries.size }
    val padding = remember { mutableStateOf(PaddingValues(16.dp)) }
    Box(Modifier.fillMaxSize()) {
        // bannerClosed uses rememberSaveable, so a closed banner stays closed after a
        // configuration change. The plainly remembered values such as rememberedIndex start over.
        RefreshBoxContent(
            hideBanner = false,
            bannerClosed = rememberSaveable { mutableStateOf(false) },
            onEvent = onEvent,
            layoutDirection = LocalLayoutDirection.current,
            pagerState = pagerState,
            uiState = uiState,
            contentPadding = padding,
            tabsPadding = remember { mutableStateOf(PaddingValues(horizontal = 16.dp)) },
            columns = rememberWindowSize().windowSizeValue(3, 2),
            gridState = rememberLazyGridState(),
            itemText = stringResource(R.string.courses_open),
            rememberedIndex = remember { mutableIntStateOf(0) },
            emptyStateModifier = remember { mutableStateOf(Modifier.padding(24.dp)) },
        )
    }
}

/** A search field's look: clicking it opens the search. */
@Composable
fun SearchRow(modifier: Modifier, onClick: () -> Unit) {
    // The whole card is the click target; it holds only the hint text and takes no input.
    OutlinedCard(onClick, modifier.fillMaxWidth().padding(vertical = 8.dp)) {
        Row(Modifier.padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
            // A null content description marks the icon as decorative for accessibility services.
            Icon(Icons.Filled.Search, null, tint = MaterialTheme.appColors.textSecondary)
            Text(stringResource(R.string.course_search_hint), Modifier.padding(start = 8.dp), color = MaterialTheme.appColors.textSecondary)
        }
    }
}

/** The text that a tab shows when it holds no course. */
@Composable
fun EmptyCourses(type: CourseType) {
    // The text comes from the type's empty resource; for example, COMPLETED shows
    // courses_empty_completed.
    Text(stringResource(type.empty), color = MaterialTheme.appColors.textSecondary, style = MaterialTheme.appTypography.bodyMedium)
}

/** A card for each course of [uiState] (clicking it opens the course), then a spinner while the next page loads. */
fun LazyGridScope.courseItems(uiState: IdleState, itemText: String, onEvent: (Any) -> Unit, columns: Int) {
    // A null course list, before anything has loaded, gives no cards. Lazy grid keys must be
    // unique, so two enrollments with the same courseId would throw.
    items(uiState.courses.orEmpty(), key = { it.courseId }) { enrollment ->
        val course = enrollment.course
        Card(Modifier.fillMaxWidth().clickable { onEvent(OpenCourse(enrollment)) }) {
            Column(Modifier.padding(12.dp)) {
                Text(course.name, color = MaterialTheme.appColors.textPrimary, style = MaterialTheme.appTypography.titleSmall)
                Text(course.org, color = MaterialTheme.appColors.textSecondary, style = MaterialTheme.appTypography.labelSmall)
                Text(itemText, Modifier.padding(top = 8.dp), color = MaterialTheme.appColors.accent, style = MaterialTheme.appTypography.labelMedium)
            }
        }
    }
    // CoursesViewModel.loadMore sets isLoadingMore before it loads the next page.
    if (uiState.isLoadingMore) {
        // Spans every column, so the spinner gets a row of its own; with 3 columns this is
        // GridItemSpan(3).
        item(span = { GridItemSpan(columns) }) {
            Box(Modifier.fillMaxWidth().padding(16.dp), contentAlignment = Alignment.Center) {
                CircularProgressIndicator(color = MaterialTheme.appColors.accent)
            }
        }
    }
}
