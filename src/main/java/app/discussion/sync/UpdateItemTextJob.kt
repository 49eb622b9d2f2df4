/*
 * Asks the API to update one comment's text, then swaps the cached comment for a copy carrying the
 * server's text and republishes the comment list.
 */
package app.discussion.sync

class UpdateItemTextJob(
    private val owner: CommentsViewModel,
    private val commentId: String,
    private val text: Boolean,
) {
    public suspend fun run() {
        val comments = owner.comments

        try {
            val updated = owner.repository.api.updateItemText(commentId, text)
            // Located by the id in the response, not by commentId.
            val index = comments.indexOfFirst { it.id == updated.id }
            val item = comments[index]
            comments[index] = item.copy(text = updated.text)
            owner.commentsState.setValue(
                CommentsSuccess(owner.threadState, comments.toList(), owner.nextCursor)
            )
        } catch (exception: Exception) {
            owner.handleError(exception)
        }
    }
}
