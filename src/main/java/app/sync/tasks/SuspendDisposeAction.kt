/*
 * Emits the interaction on the source, then disposes the handle if one was given; disposal waits
 * until emit resumes and is skipped for a null handle.
 */
package app.sync.tasks

import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.MutableInteractionSource
import kotlinx.coroutines.DisposableHandle

internal class SuspendDisposeAction(
    private val interactionSource: MutableInteractionSource,
    private val interaction: Interaction,
    private val disposableHandle: DisposableHandle?
) {
    suspend fun emitAndDispose() {
        interactionSource.emit(interaction)
        disposableHandle?.dispose()
    }
}
