@file:Suppress("UNCHECKED_CAST")

package app.ui3

import androidx.fragment.app.FragmentManager
import app.agreement.AnalyticsEvent
import app.agreement.AnalyticsParam
import app.course.model.Block
import app.course2.CourseViewModel

// The other switchIds of this class stay in the file of the same name under src/left-out/java.
// Shared function object: switchId selects which captured body runs.
class CapturingLambda(
    val switchId: Int,
    val firstCapture: Any?,
    val secondCapture: Any?
) : (Any?) -> Any? {

    /** Branches 11 and 25 return Unit; any other switchId (not in the build) does nothing. */
    override operator fun invoke(p: Any?): Any? = when (switchId) {

        11 -> {
            val viewModel = firstCapture as CourseViewModel
            val fragmentManager = secondCapture as FragmentManager
            val subSection = p as Block
            // Navigation happens before logging; the logged BLOCK_ID is the subsection id.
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

        25 -> {
            val onClick = firstCapture as (Any?) -> Any?
            val subSection = secondCapture as Block
            onClick(subSection)
            Unit
        }

        else -> Unit
    }
}
