/*
 * Immutable success state bundling a thread, its comment list and a count, built on
 * SearchState(0).
 */
package app.discussion.sync

import app.discussion.model.ItemEntry
import app.discussion.model.ThreadState

data class CommentsSuccess(
    val thread: ThreadState,
    val commentsData: List<ItemEntry>,
    val count: Int
) : SearchState(0)
