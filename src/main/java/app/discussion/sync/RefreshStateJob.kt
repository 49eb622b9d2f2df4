/*
 * Reloads the thread's count and active values from the API, keeps its other fields, and
 * republishes the state; failures are only printed.
 */
package app.discussion.sync

class RefreshStateJob(private val owner: CommentsViewModel) {
    public suspend fun run() {
        try {
            val fresh = owner.repository.api.fetchState(owner.threadState.id)
            owner.threadState = owner.threadState.copy(
                count = fresh.count,
                active = fresh.active
            )
            owner.publishState()
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }
}
