/*
 * Fetches entries, keeps those whose label equals the item's id, and reports each match's name
 * with that id through onItem; no match means no call.
 */
package app.settings.ui

import app.model.CommentQuality
import kotlinx.coroutines.CoroutineScope

class FilterItemsLambda(
    private val repository: CourseManager,
    private val item: CommentQuality,
    private val onItem: (String, String) -> Unit
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val id = item.id
        repository.api.fetch()
            .filter { it.label == id }
            .forEach { onItem(it.name, id) }
    }
}
