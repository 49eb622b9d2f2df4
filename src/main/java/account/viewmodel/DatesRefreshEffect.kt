/*
 * A suspend function object that sends ResetEvent.INSTANCE to onRefresh only when shouldRefresh is
 * true, and otherwise does nothing.
 */
package account.viewmodel

import kotlinx.coroutines.CoroutineScope

class DatesRefreshEffect(
    val shouldRefresh: Boolean,
    val onRefresh: (UiEvent) -> Unit
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (shouldRefresh) onRefresh(ResetEvent.INSTANCE)
    }
}
