package model

import com.google.gson.annotations.SerializedName

/** A response or a reply in the thread [postId], with [replyCount] replies of its own. */
data class Comment(
    val id: String,
    @SerializedName("thread_id") val postId: String,
    @SerializedName("raw_body") val body: String,
    val author: String,
    @SerializedName("child_count") val replyCount: Int,
)

/** A page of replies; [pagination]'s next is empty on the last page. */
data class CommentPage(@SerializedName("results") val comments: List<Comment>, val pagination: CommentPagination)

data class CommentPagination(val next: String)
