/*
 * Holds the course-screen closures in the same switchId-dispatched function object. Branch 11
 * opens a subsection and logs the click, branch 25 hands its captured block to a click handler,
 * and branch 27 shows a download dialog for the clicked item. Captures and the argument are cast
 * to the types each branch expects.
 */
@file:Suppress("UNCHECKED_CAST")

package app.ui3

import androidx.fragment.app.FragmentManager
import app.agreement.AnalyticsEvent
import app.agreement.AnalyticsParam
import app.course.model.Block
import app.course2.CourseViewModel
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.List
import app.course.content.CourseItem as CourseRef
import app.course5.CourseViewModel as CourseViewModel5
import app.download.DownloadKind
import app.icons.VideoIcons
import app.settings.ui.DownloadDialogItem
import app.tasks2.ActionRunner

// The other switchIds of this class stay in the file of the same name under src/left-out/java.
// Shared function object: switchId selects which captured body runs.
class CapturingLambda(
    val switchId: Int,
    val firstCapture: Any?,
    val secondCapture: Any?
) : (Any?) -> Any? {

    /** Branches 11, 25 and 27 return Unit; any other switchId (not in the build) does nothing. */
    override operator fun invoke(p: Any?): Any? = when (switchId) {

        // Navigation runs before the analytics event. The event records the course id and the
        // clicked block's id.
        11 -> {
            val viewModel = firstCapture as CourseViewModel
            val fragmentManager = secondCapture as FragmentManager
            val subSection = p as Block
            viewModel.router.openSubsection(fragmentManager, viewModel.courseId, subSection.id)
            val blockId = subSection.id
            val analytics = viewModel.analytics
            val event = AnalyticsEvent.COURSE_CONTENT_ASSIGNMENT_CLICK
            analytics.logEvent(
                event.eventName(),
                buildMap<String, Any?> {
                    put(AnalyticsParam.NAME.key(), event.value())
                    put(AnalyticsParam.COURSE_ID.key(), viewModel.courseId)
                    put(AnalyticsParam.BLOCK_ID.key(), blockId)
                }
            )
            Unit
        }

        // Ignores the invoke argument and always passes the captured block to onClick.
        25 -> {
            val onClick = firstCapture as (Any?) -> Any?
            val subSection = secondCapture as Block
            onClick(subSection)
            Unit
        }

        // Builds a dialog item from the download's title, size and kind, then has the view model's
        // download dialogs show it with an ActionRunner capturing the view model and the download.
        27 -> {
            val viewModel = firstCapture as CourseViewModel5
            val fragmentManager = secondCapture as FragmentManager
            val download = p as CourseRef
            val dialogItem = DownloadDialogItem(
                download.title, download.size, download.type
                    .let { type ->
                        when (type) {
                            // Only VIDEO downloads get the video icon; every other kind uses the
                            // list icon.
                            DownloadKind.VIDEO -> VideoIcons.icon()
                            else -> Icons.AutoMirrored.Filled.List
                        }
                    }
            )
            viewModel.downloadDialogs.show(
                dialogItem,
                fragmentManager,
                ActionRunner(7, viewModel, download)
            )
            Unit
        }

        else -> Unit
    }
}
