/*
 * Passes the index of the first unread InboxItem to scroller.j. If all items are read,
 * indexOf(null) gives -1 for a list without nulls, and exceptions are only printed.
 */
package app.compose.lambda

import app.model.InboxItem

import kotlinx.coroutines.CoroutineScope

class ScrollToFirstUnreadLambda(
    private val items: List<Any?>,
    private val scroller: J.w_2
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(
        scope: CoroutineScope
    ) {
        try {
            val firstUnread = items.firstOrNull { !(it as InboxItem).isRead }
            val index = items.indexOf(firstUnread)
            scroller.j(index)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
