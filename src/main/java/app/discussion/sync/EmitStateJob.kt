/*
 * Emits the owner's current thread state to its store once.
 */
package app.discussion.sync

import store.StateEmission

class EmitStateJob(private val owner: CommentsViewModel) {
    public suspend fun run() {
        owner.store.emitState(StateEmission(owner.threadState))
    }
}
