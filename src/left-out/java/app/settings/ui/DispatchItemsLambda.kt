/*
 * Hands the stored download dialog items to the repository's settings dispatcher when run as a
 * coroutine block.
 */
package app.settings.ui

import kotlinx.coroutines.CoroutineScope

class DispatchItemsLambda(
    private val repository: CourseManager,
    private val items: List<DownloadDialogItem>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        repository.settings.dispatch(items)
    }
}
