/*
 * Builds a dialog state for one item and emits it on the repository's update flow, handing it the
 * fragment manager, both buttons, the error handler and a callback that looks up matching entries.
 */
package app.settings.ui

import androidx.fragment.app.FragmentManager
import app.actions.DialogButton
import app.dispatch3.ErrorHandlerSupplier
import app.model.CommentQuality
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class EmitUiStateLambda(
    private val item: CommentQuality,
    private val repository: CourseManager,
    private val fragmentManager: FragmentManager?,
    private val downloadButton: DialogButton?,
    private val deleteButton: DialogButton?,
    private val errorHandler: ErrorHandlerSupplier,
    private val onItem: (String, String) -> Unit
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val downloadItems = listOf(DownloadDialogItem(item.label, item.size, f0.r_2.a()))
        // The list holds only this item, so the summed total equals item.size; a 2048-byte item
        // gives 2048. The callback launches in the repository's scope, not the caller's, so it
        // outlives this invoke.
        val uiState = DialogDescriptor(
                downloadItems,
                downloadItems.sumOf { it.size },
                false,
                false,
                fragmentManager,
                { repository.scope.launch(block = FilterItemsLambda(repository, item, onItem)) },
                downloadButton,
                deleteButton,
                errorHandler
        )
        repository.updates.emit(uiState)
    }
}
