/*
 * Loads one page of comments for the owner's thread, appends it to owner.comments and publishes a
 * copy as a success state. isFetching is true from the start of run until finally, where loading
 * is also cleared whether the request succeeds or fails.
 */
package app.discussion.sync

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import model.ThreadType

class FetchAndAppendJob(private val owner: CommentsViewModel, private val refresh: Boolean) {
    public suspend fun run() {
        owner.isFetching = true

        try {
            val state = owner.threadState
            val response = if (state.type == ThreadType.DISCUSSION)
                owner.repository.api.fetchDiscussionPage(state.id, owner.page) else owner.repository.api.fetchPage(state.id, state.isLocked, owner.page)
            val content = response.response

            // Paging advances only with a non-empty cursor and a page unequal to total: page 2 of
            // 5 becomes 3, while page 5 of 5 stops.
            if (content.cursor.isNotEmpty() && owner.page != content.total) {
                owner.hasMore.setValue(true)
                owner.page += 1
            } else {
                owner.hasMore.setValue(false)
                // -1 marks that no further pages remain
                owner.page = -1
            }

            owner.nextCursor = content.nextCursor
            owner.comments.addAll(response.items)
            owner.commentsState.setValue(
                CommentsSuccess(owner.threadState, owner.comments.toList(), owner.nextCursor)
            )

            if (refresh) {
                // Launched separately so the finally block runs without waiting for the state
                // refresh.
                owner.viewModelScope.launch {
                    RefreshStateJob(owner).run()
                }
            }
        } catch (e: Exception) {
            owner.handleError(e)
        } finally {
            owner.isFetching = false
            owner.loading.setValue(false)
        }
    }
}
