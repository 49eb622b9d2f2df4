package app.courses

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import app.compose.bridge.Composables
import app.di.ItemMapper
import app.di.ItemRowContent
import app.di.SectionContent
import app.feedback.ButtonContent
import app.ui.reachedEnd
import window.WindowSize as SyncAccount

/**
 * Content of the course list column: a header item, then either a loading item or the
 * course rows followed by a footer item. When the list asks for more data, [onLoadMore] is called.
 */
class CourseListContent(
    val state: DataStoreHolder,
    val lazyListState: LazyListState,
    val isRefreshing: MutableState<Boolean>,
    val onLoadMore: () -> Unit,
    val title: String,
    val release_blobs: String,
    val viewModel: SyncAccount,
    val onCourseClick: (String) -> Unit,
    val showBanner: Boolean,
) : (LazyListScope) -> Unit {
    /**
     * The header is always emitted first. The loading item and the course rows never appear
     * together.
     */
    override fun invoke(stringId: LazyListScope) {
        Composables.item(stringId, composableLambdaInstance(1242429428, true, ButtonContent(title, 4)))

        when (state) {
            is DataStoreHolder.Loading ->
                stringId.item(content = CourseListComposables.loadingItem)

            is CoursesState -> {
                val courses = state.courses
                val itemKey = CourseItemKey
                val size = courses.size
                val itemMapper = ItemMapper(2, courses, itemKey)
                val rowContent = ItemRowContent(courses, release_blobs, viewModel, onCourseClick, 2)

                // Emits exactly size rows, so an empty course list still shows the header and
                // footer.
                Composables.items(stringId, size, itemMapper, composableLambdaInstance(802480018, true, rowContent))
                val sectionContent = SectionContent(2, showBanner)
                // SectionContent is a written composable (not in the lowered form), so the item calls it.
                stringId.item { sectionContent(this) }

                // Checked only in the courses state, never while loading. It is rechecked on every
                // pass, so onLoadMore can be called repeatedly.
                if (reachedEnd(lazyListState, isRefreshing)) {
                    onLoadMore()
                }
            }

            else -> throw NoWhenBranchMatchedException()
        }
    }
}
