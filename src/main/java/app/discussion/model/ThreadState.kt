package app.discussion.model

import com.google.gson.annotations.SerializedName
import model.ThreadType

/**
 * A discussion thread: [count] responses, [active] unread, [flag] followed by the user, [isLocked] closed, with
 * [voteCount] votes of which the user's is [voted], [hidden] reported by the user.
 */
data class ThreadState(
    val id: String,
    val type: ThreadType,
    val title: String,
    @SerializedName("raw_body") val body: String,
    val author: String,
    @SerializedName("comment_count") val count: Int,
    @SerializedName("unread") val active: Boolean,
    @SerializedName("following") val flag: Boolean,
    @SerializedName("closed") val isLocked: Boolean,
    @SerializedName("vote_count") val voteCount: Int,
    val voted: Boolean,
    @SerializedName("abuse_flagged") val hidden: Boolean,
) {
    val following get() = flag
    val upvoted get() = voted
    val reported get() = hidden
}

/** One response of a thread: [enabled] is the user's vote on it, [status] its vote count, [text] reported by the user. */
data class ItemEntry(
    val id: String,
    @SerializedName("raw_body") val body: String,
    val author: String,
    @SerializedName("voted") val enabled: Boolean,
    @SerializedName("vote_count") val status: Int,
    @SerializedName("abuse_flagged") val text: Boolean,
    @SerializedName("child_count") val replyCount: Int = 0,
) {
    val upvoted get() = enabled
    val reported get() = text
}

/** A page of threads: [nextCursor] is empty on the last page. */
data class ThreadsPage(
    @SerializedName("results") val threads: List<ThreadState>,
    val pagination: ThreadsPagination,
)

data class ThreadsPagination(@SerializedName("next") val nextCursor: String)

/** A page of responses; [response] says where it stands. */
data class CommentsPage(
    @SerializedName("results") val items: List<ItemEntry>,
    @SerializedName("pagination") val response: CommentsPagination,
)

/** [cursor] is empty on the last page, [total] the page count, [nextCursor] the response count. */
data class CommentsPagination(
    @SerializedName("next") val cursor: String,
    @SerializedName("num_pages") val total: Int,
    @SerializedName("count") val nextCursor: Int,
)

/** A discussion topic of a course: the threads with its [id] as `topic_id`. */
data class Topic(val id: String, val name: String)
