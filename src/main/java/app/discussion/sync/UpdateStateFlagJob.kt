/*
 * Sets the thread's flag through the API, stores a copy of the thread state with the returned
 * flag, then pushes it both to commentsState as a success state and through publishState.
 */
package app.discussion.sync

class UpdateStateFlagJob(
    private val owner: CommentsViewModel,
    private val status: Boolean,
) {
    public suspend fun run() {
        try {
            val updatedState = owner.repository.api.updateStateFlag(owner.threadState.id, status)
            val newState = owner.threadState.copy(flag = updatedState.flag)
            owner.threadState = newState
            owner.commentsState.setValue(
                CommentsSuccess(newState, owner.comments.toList(), owner.nextCursor)
            )
            owner.publishState()
        } catch (exception: Exception) {
            owner.handleError(exception)
        }
    }
}
