package app.courses

import J.w_2
import app.di.ItemMapper
import app.di.ItemRowContent
import app.di.SectionContent
import app.feedback.ButtonContent
import app.ui.compose2.shouldLoadMore
import app.utils.SyncAccount
import n0.l0_2

/**
 * Content of the course list column: a header item, then either a loading item or the
 * course rows followed by a footer item. When the list asks for more data, [onLoadMore] is called.
 */
class CourseListContent(
    val state: DataStoreHolder,
    val lazyListState: w_2,
    val isRefreshing: l0_2,
    val onLoadMore: () -> Unit,
    val title: String,
    val release_blobs: String,
    val viewModel: SyncAccount,
    val onCourseClick: (String) -> Unit,
    val showBanner: Boolean,
) : (J.i_2) -> Unit {
    /**
     * The header is always emitted first. The loading item and the course rows never appear
     * together.
     */
    override fun invoke(stringId: J.i_2) {
        J.i_2.e(stringId, v0.c_2(ButtonContent(title, 4), true, 1242429428))

        when (state) {
            is DataStoreHolder.Loading ->
                J.i_2.e(stringId, CourseListComposables.loadingItem)

            is CoursesState -> {
                val courses = state.courses
                val itemKey = CourseItemKey
                val size = courses.size
                val itemMapper = ItemMapper(2, courses, itemKey)
                val rowContent = ItemRowContent(courses, release_blobs, viewModel, onCourseClick, 2)

                // Emits exactly size rows, so an empty course list still shows the header and
                // footer.
                stringId.f(size, itemMapper, v0.c_2(rowContent, true, 802480018))
                val sectionContent = SectionContent(2, showBanner)
                J.i_2.e(stringId, v0.c_2(sectionContent, true, -1109829645))

                // Checked only in the courses state, never while loading. It is rechecked on every
                // pass, so onLoadMore can be called repeatedly.
                if (lazyListState
                        .shouldLoadMore(isRefreshing)
                ) {
                    onLoadMore()
                }
            }

            else -> throw NoWhenBranchMatchedException()
        }
    }
}
