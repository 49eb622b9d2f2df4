/*
 * Sends an enable or disable request for one comment, then replaces the matching cached comment's
 * enabled and status fields with the server's values and republishes the list.
 */
package app.discussion.sync

class UpdateItemStatusJob(
    private val owner: CommentsViewModel,
    private val itemId: String,
    private val enabled: Boolean,
) {
    public suspend fun run() {
        val comments = owner.comments

        try {
            val updated = owner.repository.api.updateItemStatus(itemId, enabled)
            // Matched by the id the server returns, not by itemId.
            val index = comments.indexOfFirst { it.id == updated.id }
            val item = comments[index]
            comments[index] = item.copy(enabled = updated.enabled, status = updated.status)
            owner.commentsState.setValue(
                CommentsSuccess(owner.threadState, comments.toList(), owner.nextCursor)
            )
        } catch (exception: Exception) {
            owner.handleError(exception)
        }
    }
}
