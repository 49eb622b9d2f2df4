/*
 * Shows one enrolled course. The fragment reads the course id and title from its arguments into
 * the view model and hosts the screen in a ComposeView. The screen keeps the pager and the view
 * model's selected tab in step both ways, puts a collapsing header over the tab pages and shows
 * the body under pull to refresh. The header image is loaded into the view model and read back
 * from it, with a grey bitmap shown until then. The fragment must be created through newInstance,
 * or given the same two arguments, before its view model is first used.
 */
package container

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.course.ui3.ScrollToTabLambda
import app.courseheader.CollapsingBodyLambda
import app.dispatch3.LambdaDispatcher
import app.courseheader.CollapsingCourseHeader
import app.courseheader.SetListPositionJob
import app.courseheader.TitleLambda
import app.theme.AppTheme
import app.ui.compose3.CourseInfoLambda
import coil.imageLoader
import coil.request.ImageRequest
import config.ConfigProvider
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import org.openedx.app.AppRouter
import window.rememberWindowSize

/** An enrolled course: the header with its image and title, the tabs, and the tab pages under pull to refresh. */
class CourseContainerFragment : Fragment() {
    /**
     * The id and title come from the arguments: requireArguments throws when there are none, and a
     * missing key becomes an empty string.
     */
    val viewModel: CourseContainerViewModel by viewModel {
        parametersOf(requireArguments().getString(ARG_COURSE_ID).orEmpty(), requireArguments().getString(ARG_TITLE).orEmpty())
    }
    private val router: AppRouter by inject()
    private val config: ConfigProvider by inject()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent {
                AppTheme(false) {
                    // Trailing slashes are dropped because the screen prefixes this host directly
                    // to the details' image path.
                    CourseContainerScreen(viewModel, parentFragmentManager, config.getString("API_HOST_URL").trimEnd('/')) {
                        router.navigateBack(parentFragmentManager)
                    }
                }
            }
        }

    companion object {
        const val ARG_COURSE_ID = "courseId"
        const val ARG_TITLE = "title"

        /**
         * Fills exactly the two arguments that the view model's parameters read.
         */
        fun newInstance(courseId: String, title: String) = CourseContainerFragment().apply {
            arguments = Bundle().apply {
                putString(ARG_COURSE_ID, courseId)
                putString(ARG_TITLE, title)
            }
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CourseContainerScreen(viewModel: CourseContainerViewModel, fragmentManager: FragmentManager, host: String, onBack: () -> Unit) {
    val tabs = CourseContainerTabs.all()
    val selectedTab by viewModel.selectedTab.collectAsState()
    // The pager opens on the currently selected tab and has one page per tab.
    val pagerState = rememberPagerState(selectedTab) { tabs.size }
    // Each change of the selected tab, whether from a click or from the settled-page effect below,
    // animates the pager to that page.
    LaunchedEffect(selectedTab) { pagerState.animateScrollToPage(selectedTab) }
    // The page that a swipe settles on selects its tab, so that a click on the tab selected before goes back to it.
    LaunchedEffect(pagerState.settledPage) { ScrollToTabLambda(pagerState) { viewModel.selectedTab.value = it.ordinal }() }
    val listState = rememberLazyListState()
    // Keeps the tab row in step with the pager's page.
    LaunchedEffect(pagerState.currentPage, remember(listState, pagerState) { SetListPositionJob(listState, pagerState) })
    // The tab row is rebuilt only when the view model, the pager state or the list state changes,
    // and the result serves as the header's tab row.
    val tabsRow = remember(viewModel, pagerState, listState) {
        CourseInfoLambda(1, viewModel, pagerState, listState, true) as Any as @Composable BoxScope.() -> Unit
    }
    val access = viewModel.accessStatus.collectAsState()
    // No keys are needed because access is the same State on each recomposition. The body reads
    // null until the access is known, and the mapped status afterwards.
    val bodyAccess = remember { derivedStateOf { CourseContainerViewModel.bodyAccess(access.value) } }
    val refreshing by viewModel.isRefreshing.collectAsState()
    val details by viewModel.detailsState.collectAsState()
    CollapsingCourseHeader(
        modifier = Modifier.fillMaxSize(),
        courseImage = courseImage(viewModel, details?.courseImage?.let { host + it }),
        hideTitle = false,
        // TitleLambda reads the view model's details: keyed on them, the titles follow each load.
        cardArea = { key(details) { TitleLambda(0, viewModel) } },
        backOverlay = { key(details) { TitleLambda(1, viewModel) } },
        topBottomShadow = tabsRow,
        content = {
            PullToRefreshBox(refreshing, viewModel::refresh, Modifier.fillMaxSize()) {
                CollapsingBodyLambda(
                    bodyAccess, viewModel, fragmentManager, rememberWindowSize(), pagerState, pagerState, pagerState, true,
                    remember { mutableStateOf(null) },
                )
            }
        },
        onBackClick = onBack,
    )
}

/** The course's image from [url] once it has loaded; until then (or without one) a plain grey picture. */
@Composable
private fun courseImage(viewModel: CourseContainerViewModel, url: String?): Bitmap {
    val context = LocalContext.current
    // An 8 by 4 grey bitmap, created once per composition of this call, stands in while no image
    // is loaded.
    val placeholder = remember { Bitmap.createBitmap(8, 4, Bitmap.Config.ARGB_8888).apply { eraseColor(0xFF9E9E9E.toInt()) } }
    // Keyed on url, so a new image path from fresh details starts a new load; a null url loads
    // nothing and leaves the placeholder in place.
    LaunchedEffect(url) {
        if (url != null) {
            // Hardware bitmaps are turned off so that the result is a software bitmap whose pixels
            // can be read.
            val result = context.imageLoader.execute(ImageRequest.Builder(context).data(url).allowHardware(false).build())
            // LambdaDispatcher kind 3 hands the loaded image to the view model.
            result.drawable?.let { LambdaDispatcher(3, viewModel)(it) }
        }
    }
    val image by viewModel.courseImage.collectAsState()
    // The shown image is the view model's, not this call's load result, so it appears only once
    // the view model has taken it.
    return image ?: placeholder
}
