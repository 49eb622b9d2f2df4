@file:Suppress("UNCHECKED_CAST")

package app.ui3

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.List
import androidx.fragment.app.FragmentManager
import app.course.content.CourseItem as CourseRef
import app.course5.CourseViewModel as CourseViewModel5
import app.download.DownloadKind
import app.icons.VideoIcons
import app.settings.ui.DownloadDialogItem
import app.tasks2.ActionRunner

// Shared function object: switchId selects which captured body runs.
class CapturingLambda(
    val switchId: Int,
    val firstCapture: Any?,
    val secondCapture: Any?
) : (Any?) -> Any? {

    override operator fun invoke(p: Any?): Any? = when (switchId) {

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
