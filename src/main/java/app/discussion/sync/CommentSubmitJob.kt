/*
 * Submits a comment to the current thread through the view model's repository, then bumps the
 * thread count, notifies the view model and publishes a fresh CommentsSuccess snapshot; any
 * exception goes to handleError instead.
 */
package app.discussion.sync

import base.ShowMessage
import org.openedx.app.R

class CommentSubmitJob(private val viewModel: CommentsViewModel, private val commentId: String) {

    suspend fun run() {
        try {
            val result = viewModel.repository.api.submit(viewModel.thread.id, commentId, null)
            // Update thread count
            viewModel.thread = viewModel.thread.copy(count = viewModel.thread.count + 1)
            viewModel.onThreadUpdated()

            // Mode -1 appends the returned item to the end of the list; any other mode only shows
            // the forward_success message.
            if (viewModel.mode == -1) {
                viewModel.commentsData.add(result)   // add at end
            } else {
                viewModel.showMessage(ShowMessage(viewModel.resources.getString(R.string.forward_success)))
            }

            viewModel.state.value = CommentsSuccess(viewModel.thread, viewModel.commentsData.toList(), viewModel.countValue)
        } catch (e: Exception) {
            viewModel.handleError(e)
        }
    }
}
