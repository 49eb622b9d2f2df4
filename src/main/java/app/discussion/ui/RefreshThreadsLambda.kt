/*
 * Sets the view model's refreshing flag, then marks one thread id as read for its course through
 * the repository.
 */
package app.discussion.ui

import kotlinx.coroutines.CoroutineScope

class RefreshThreadsLambda(
    private val viewModel: ThreadsViewModel,
    private val rawId: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            viewModel.refreshing = true
            viewModel.repository.markAsRead(viewModel.courseId, listOf(rawId))
        } catch (e: Exception) {
            // Cleared only on failure; a successful call leaves it set.
            viewModel.refreshing = false
            e.printStackTrace()
        }
    }
}
