/*
 * Adds the download models to a lazy grid when type is 0 and to a lazy list otherwise, giving each
 * item a key from an ItemMapper and its content from DownloadItemsLambda, then returns Unit. The
 * same content lambda and key go through to every item.
 */
package app.download

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import app.di.ItemMapper

class ContentListBuilder(
    val state: UiState,
    val key: String,
    val content: (Any?) -> Any?,
    val type: Int
) : (Any?) -> Any {
    override fun invoke(scope: Any?): Any {
        // Any type but 0 takes the list branch, and the as cast throws ClassCastException when the
        // scope is not of that branch's kind.
        when (this.type) {
            0 -> {
                val lazyGridScope = scope as LazyGridScope
                val items = state.models
                val getId = GridItemKey
                // Maps an item index to the key of the item at that index
                val lambdaStub = ItemMapper(10, items, getId)
                // count comes from the list read above, which the key mapper and the item content
                // share.
                lazyGridScope.items(
                    count = items.size,
                    key = lambdaStub,
                    itemContent = app.download.DownloadItemsLambda(
                        items,
                        state,
                        this.key,
                        this.content,
                        0
                    )
                )
                return Unit
            }

            else -> {
                val lazyListScope = scope as LazyListScope
                val items = state.models
                val getId = ListItemKey
                val lambdaStub = ItemMapper(11, items, getId)
                lazyListScope.items(
                    count = items.size,
                    key = lambdaStub,
                    itemContent = app.download.DownloadItemsLambda(
                        items,
                        state,
                        this.key,
                        this.content,
                        1
                    )
                )
                return Unit
            }
        }
    }
}
