package app.discussion.ui

import app.functions.ContentLambda
import app.di.ItemMapper
import app.di.SectionContent
import app.search.ItemListLambda

import app.ui.compose2.ModifierUtils

import n0.l0_2

/**
 * Builds the thread list items in order: a header, one entry per thread keyed by ThreadKey, then a
 * footer.
 */
class LazyListContent(
    val state: DiscussionThreadsState,
    val listState: J.w_2,
    val scrollState: l0_2<*>,
    val onLoadMore: ob.a_2<*>,
    val message: String,
    val onRetry: ob.a_2<*>,
    val onItemAction: ob.c_2<*, *>,
    val isRefreshing: Boolean,
) : ob.c_2<J.i_2, cb.E_2> {
    override fun invoke(scope: J.i_2): cb.E_2 {
        val header = ContentLambda(11, message, onRetry)
        J.i_2.e(scope, v0.c_2(header, true, 836949923))
        // state must be a ThreadsState or this cast throws.
        val items = (state as ThreadsState).items
        val key = ThreadKey
        val size = items.size
        val itemKey = ItemMapper(7, items, key)
        val itemContent = ItemListLambda(1, items, onItemAction)
        scope.f(size, itemKey, v0.c_2(itemContent, true, 802480018))
        val footer = SectionContent(7, isRefreshing)
        J.i_2.e(scope, v0.c_2(footer, true, -699700070))
        // onLoadMore runs during list building each time shouldLoadMore is true, so it can fire
        // again on every rebuild.
        if (ModifierUtils.shouldLoadMore(listState, scrollState)) {
            onLoadMore.invoke()
        }
        return cb.E_2.a
    }
}
