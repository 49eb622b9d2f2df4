/*
 * Handles link clicks on a course information screen. For tag 17 it casts the captured values to a
 * CourseInfoFragment and a State, reads the link parameter and the LinkType from the call
 * arguments, and branches on the type. Info links log a screen event and open an info card, and
 * external links open a confirmation dialog. Enroll links log an event, then either open the
 * enrolled course or start enrolment. Link types without a branch, and every other tag, return
 * Unit without doing anything.
 */
package app.ui.compose

import androidx.lifecycle.viewModelScope
import app.agreement.AnalyticsTracker as Analytics
import app.course.ui.ExternalLinkDialog
import app.ui.webview.CourseInfoFragment
import courseinfo.CourseEnrollTask
import courseinfo.CourseInfoUIState
import courseinfo.CourseInfoViewModel
import discoveryanalytics.DiscoveryAnalyticsEvent
import discoveryanalytics.DiscoveryAnalyticsScreen
import kotlinx.coroutines.launch
import links.LinkType
import org.openedx.app.AppRouter
import org.openedx.app.R

// The tags of this class that other areas need stay in the file of the same name under src/left-out/java.
class SwitchLambda(
    val tag: Int,
    val first: Any?,
    val second: Any?,
) : (Any?, Any?) -> Any? {

    /**
     * Takes the tag last and discards the third Int, so SwitchLambda(a, b, 0, 17) builds the same
     * object as SwitchLambda(17, a, b).
     */
    constructor(first: Any?, second: Any?, ignored: Int, tag: Int) : this(tag, first, second)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val secondValue = second
        val firstValue = first
        when (tag) {
            17 -> {
                val fragment = firstValue as CourseInfoFragment
                val uiState = secondValue as androidx.compose.runtime.State<*>
                val param = p1 as String
                val type = p2 as LinkType
                when (type) {
                    // PROGRAM_INFO and COURSE_INFO differ only in the event logged. Each logs
                    // through logScreenEvent with param, then passes param and the enum name to
                    // infoCardClicked together with the activity's fragment manager.
                    LinkType.PROGRAM_INFO -> {
                        val viewModel = fragment.viewModel
                        val event = DiscoveryAnalyticsEvent.PROGRAM_INFO
                        val analytics = viewModel.analytics
                        val eventName = event.eventName
                        val params = CourseInfoViewModel.eventParams(event, param)
                        (analytics as Analytics).logScreenEvent(eventName, params)
                        val viewModel1 = fragment.viewModel
                        val supportFragmentManager = fragment.requireActivity().supportFragmentManager
                        viewModel1.infoCardClicked(supportFragmentManager, param, type.name)
                    }
                    LinkType.COURSE_INFO -> {
                        val viewModel = fragment.viewModel
                        val event = DiscoveryAnalyticsEvent.COURSE_INFO
                        val analytics = viewModel.analytics
                        val eventName = event.eventName
                        val params = CourseInfoViewModel.eventParams(event, param)
                        (analytics as Analytics).logScreenEvent(eventName, params)
                        val viewModel1 = fragment.viewModel
                        val supportFragmentManager = fragment.requireActivity().supportFragmentManager
                        viewModel1.infoCardClicked(supportFragmentManager, param, type.name)
                    }
                    LinkType.EXTERNAL -> {
                        // The message fills in the platform name string. The dialog gets param as
                        // its link and the course-info screen name, and it is shown under its
                        // simple class name as the tag.
                        val title = fragment.getString(R.string.external_link_title)
                        val message = fragment.getString(R.string.external_link_message, fragment.getString(R.string.app_platform_name))
                        val screenName = DiscoveryAnalyticsScreen.COURSE_INFO.screenName
                        ExternalLinkDialog.newInstance(title, message, param, screenName)
                            .show(fragment.requireActivity().supportFragmentManager, ExternalLinkDialog::class.simpleName)
                    }
                    LinkType.ENROLL -> {
                        val viewModel = fragment.viewModel
                        val event = DiscoveryAnalyticsEvent.COURSE_ENROLL_CLICKED
                        val analytics = viewModel.analytics
                        val eventName = event.eventName
                        val params = CourseInfoViewModel.eventParams(event, param)
                        (analytics as Analytics).logEvent(eventName, params)
                        // The state value must be a CourseInfo, because the cast throws for null
                        // or for any other state.
                        val value = uiState.value as CourseInfoUIState?
                        if ((value as CourseInfoUIState.CourseInfo).isEnrolled) {
                            val viewModel1 = fragment.viewModel
                            val supportFragmentManager = fragment.requireActivity().supportFragmentManager
                            val pathId = fragment.viewModel.pathId
                            val infoType = fragment.viewModel.infoType
                            (viewModel1.router as AppRouter).navigateToEnrolledCourse(supportFragmentManager, pathId, infoType)
                        } else {
                            val viewModel1 = fragment.viewModel
                            // Not enrolled: enrolment runs as a CourseEnrollTask launched in the
                            // view model's scope, so it is cancelled when the view model is
                            // cleared.
                            viewModel1.viewModelScope.launch(block = CourseEnrollTask(viewModel1, param, null))
                        }
                    }
                    else -> {}
                }
                return Unit
            }
            else -> return Unit
        }
    }
}
