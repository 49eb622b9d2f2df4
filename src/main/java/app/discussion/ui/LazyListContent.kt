/*
 * Builds the rows of a lazy list for a thread state: one header item, then one item per thread
 * keyed through ItemMapper, then a footer item that shows the refresh flag. After the items are
 * registered, it asks reachedEnd whether the list has hit its end. When that returns true, it
 * calls onLoadMore. So every call of invoke can also start a load.
 */
package app.discussion.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import app.compose.bridge.Composables
import app.functions.ContentLambda
import app.di.ItemMapper
import app.di.SectionContent
import app.search.ItemListLambda

import app.ui.reachedEnd

@Suppress("UNCHECKED_CAST")
class LazyListContent(
    val state: NavigationTarget,
    val listState: LazyListState,
    val scrollState: MutableState<*>,
    val onLoadMore: () -> Any?,
    val message: String,
    val onRetry: () -> Any?,
    val onItemAction: (Any?) -> Any?,
    val isRefreshing: Boolean,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        val header = ContentLambda(11, message, onRetry)
        Composables.item(scope, composableLambdaInstance(836949923, true, header))
        // state must be a Threads or this cast throws.
        val items = (state as Threads).data
        val key = ThreadKey
        // The size is read once and passed to Composables.items beside the same items list that
        // ItemMapper and ItemListLambda capture, so the count and the key and content lookups stay
        // in step.
        val size = items.size
        val itemKey = ItemMapper(7, items, key)
        val itemContent = ItemListLambda(1, items, onItemAction)
        Composables.items(scope, size, itemKey, composableLambdaInstance(802480018, true, itemContent))
        val footer = SectionContent(7, isRefreshing)
        // SectionContent is a written composable (not in the lowered form), so the item calls it.
        scope.item { footer(this) }
        // This check runs inside invoke after all items are added, so it happens whenever the list
        // content is built; scrollState is read as a Boolean state.
        if (reachedEnd(listState, scrollState as MutableState<Boolean>)) {
            onLoadMore.invoke()
        }
    }
}
