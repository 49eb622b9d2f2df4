/*
 * Draws the header title by kind. Kind 0 shows the expanded title with the details subtitle, which
 * is empty if details, header or subtitle is null. Any other kind shows the collapsed title.
 */
package app.courseheader

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import container.CourseContainerViewModel

@Composable
fun BoxScope.TitleLambda(
    kind: Int,
    viewModel: CourseContainerViewModel,
) {
    when (kind) {
        0 -> {
            val title = viewModel.title
            val subtitle = viewModel.details?.header?.subtitle ?: ""
            CourseHeaderTitle(null, subtitle, title)
        }
        else -> CourseHeaderTitleCollapsed(null, viewModel.title)
    }
}
