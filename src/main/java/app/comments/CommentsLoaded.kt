/*
 * Loaded state pairing a main comment with its replies, printed as Success.
 */
package app.comments

import model.Comment

data class CommentsLoaded(
    val mainComment: Comment,
    val childComments: List<Comment?>,
) : ContentState(0) {
    override fun toString(): String =
        "Success(mainComment=$mainComment, childComments=$childComments)"
}
