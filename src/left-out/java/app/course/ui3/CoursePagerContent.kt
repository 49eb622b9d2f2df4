package app.course.ui3

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.fragment.app.j0_2
import app.course2.CourseViewModel
import app.courseheader.CourseTab
import app.lambda.DashboardScreen
import app.lambda.PairSender
import app.router.PairRouter
import app.router.PairRouterScreen
import app.sync.SyncAccount
import com.google.android.gms.internal.cast.G_2
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * Page content of the course pager. The page index is resolved to a [CourseTab], and the
 * screen of that tab is shown with a Koin view model whose parameters are remembered per
 * [courseId] (and [courseName] where the view model needs it).
 *
 * @param viewModelOwner [SyncAccount] passed on to every page screen.
 * @param courseId Course identifier passed to the view model parameters.
 * @param courseName Course name passed to the view model parameters.
 * @param activity Host passed on to every page screen.
 * @param onTabSelected Callback passed on to every page screen.
 */
class CoursePagerContent(
    val viewModelOwner: SyncAccount,
    val courseId: String,
    val courseName: String,
    val activity: j0_2,
    val onTabSelected: () -> Unit
) {
    /**
     * Pages follow CourseTab declaration order, so the pager's page count must not exceed the
     * number of tabs.
     */
    @Composable
    operator fun PagerScope.invoke(page: Int) {
        // An out-of-range page throws here instead of showing an empty page.
        when (CourseTab.entries[page]) {
            CourseTab.Overview -> {
                // Keying on both values keeps the same parameters lambda across recompositions and
                // replaces it only when courseId or courseName changes.
                val factory = remember(courseId, courseName) {
                    { parametersOf(courseId, courseName) }
                }
                DashboardScreen(
                    viewModelOwner,
                    koinViewModel<PairSender>(parameters = factory),
                    activity,
                    onTabSelected
                )
            }
            CourseTab.SignedPosts -> {
                val factory = remember(courseId, courseName) {
                    { parametersOf(courseId, courseName) }
                }
                PairRouterScreen(
                    viewModelOwner,
                    koinViewModel<PairRouter>(parameters = factory),
                    activity,
                    onTabSelected
                )
            }
            CourseTab.Grades -> {
                // Only courseId goes to this view model, so only courseId is a key; a change to
                // courseName alone keeps the existing factory.
                val factory = remember(courseId) {
                    { parametersOf(courseId) }
                }
                G_2.i(
                    viewModelOwner,
                    koinViewModel<CourseViewModel>(parameters = factory),
                    activity,
                    onTabSelected
                )
            }
        }
    }
}
