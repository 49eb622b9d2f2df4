/*
 * Sets the thread's hidden value through the API, stores a copy of the thread state with the
 * returned value, then pushes it both to commentsState as a success state and through
 * publishState.
 */
package app.discussion.sync

class UpdateStateHiddenJob(
    private val owner: CommentsViewModel,
    private val hidden: Boolean,
) {
    public suspend fun run() {
        try {
            val updatedState = owner.repository.api.updateStateHidden(owner.threadState.id, hidden)
            val newState = owner.threadState.copy(hidden = updatedState.hidden)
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
