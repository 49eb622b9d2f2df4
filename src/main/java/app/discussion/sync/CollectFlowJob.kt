/*
 * Suspends while collecting the owner's store changes into a PageCollector.
 */
package app.discussion.sync

import app.video.PageCollector

class CollectFlowJob(private val owner: CommentsViewModel) {
    public suspend fun run() {
        owner.store.changes.collect(PageCollector(17, owner))
    }
}
