package app.comments

import common.MessageEvent
import org.openedx.app.R

/**
 * Posts a reply under the main comment. An exception from any step goes to handleError.
 */
suspend fun SyncRepository.fetchComments(threadId: String) {
    try {
        val commentValue = discussionRepository.remote.postComment(mainComment.postId, threadId, mainComment.id)
        // Count the new reply on the main comment
        mainComment = mainComment.copy(replyCount = mainComment.replyCount + 1)
        onCommentPosted()
        // -1 means every page is loaded, so the reply can go at the end without leaving a gap.
        if (nextPage == -1) {
            currentListAdd(commentValue)
        } else {
            // Not all pages are loaded yet; show a message instead of appending
            sendEvent(MessageEvent(resources.getString(R.string.general_message_failure)))
        }
        // Publish the updated list
        uiState.setValue(CommentsLoaded(mainComment, comments.toList()))
    } catch (ex: Exception) {
        handleError(ex)
    }
}

private fun SyncRepository.currentListAdd(comment: model.Comment) {
    comments.add(comment)
}
