/*
 * Adds a response thread to a lazy list: the main comment with its reply count, then its replies,
 * then a footer for loading more. CommentItem draws each comment as its author above its body.
 */
package app.comments

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.appColors
import app.theme.appTypography
import model.Comment
import org.openedx.app.R

/**
 * The response with its reply count, then its replies, and while [refreshingState] says that pages remain, "Carregar
 * mais" ([onRetry] with the response), or a spinner while one loads ([loadingCommentsState]). [onRefresh] and
 * [expandedState] have no row that uses them.
 */
fun LazyListScope.commentList(
    state: CommentsLoaded,
    onRefresh: (Comment, Int, Boolean) -> Unit,
    onRetry: (Comment) -> Unit,
    refreshingState: State<Boolean>,
    expandedState: MutableState<Int?>,
    loadingCommentsState: Boolean,
) {
    val main = state.mainComment
    // The header item has no key, so it is matched by position as the first row.
    item {
        Column(Modifier.fillMaxWidth()) {
            CommentItem(main)
            Text(
                stringResource(R.string.discussion_replies, main.replyCount), Modifier.padding(horizontal = 16.dp),
                color = MaterialTheme.appColors.textSecondary,
            )
            HorizontalDivider(color = MaterialTheme.appColors.divider)
        }
    }
    // Null replies are dropped and the rest are keyed by id, so ids must be unique among the
    // replies.
    items(state.childComments.filterNotNull(), key = { it.id }) { CommentItem(it) }
    // The footer exists only while refreshingState is true; loadingCommentsState then picks
    // between a spinner and the button.
    if (refreshingState.value) {
        item {
            if (loadingCommentsState) {
                CircularProgressIndicator(color = MaterialTheme.appColors.colorScheme.primary)
            } else {
                // The button passes the main comment, not a reply, to onRetry.
                TextButton({ onRetry(main) }) { Text(stringResource(R.string.discussion_load_more)) }
            }
        }
    }
}

@Composable
private fun CommentItem(comment: Comment) {
    // The author sits above the body, padded 16 dp at the sides to line up with the reply count.
    Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp)) {
        Text(comment.author, style = MaterialTheme.appTypography.labelSmall, color = MaterialTheme.appColors.textSecondary)
        Text(comment.body, style = MaterialTheme.appTypography.bodyLarge, color = MaterialTheme.appColors.textPrimary)
    }
}
