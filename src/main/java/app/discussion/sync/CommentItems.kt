/*
 * Builds the lazy-list rows of a discussion thread: a header for the thread, one row per response,
 * and a trailing spinner. The header and the rows pass their buttons' clicks to
 * ThreadToggleAction, CommentToggleAction and ItemClickAction, which report back through untyped
 * callbacks. Each callback casts the values back to String and Boolean before calling onAction, or
 * takes the entry's id for onReplies.
 */
package app.discussion.sync

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.actions.CommentToggleAction
import app.actions.ThreadToggleAction
import app.discussion.model.ItemEntry
import app.discussion.model.ThreadState
import app.theme.appColors
import app.theme.appTypography
import org.openedx.app.R

/** The thread's text field's placeholder. */
@Composable
fun CommentInputPlaceholder() {
    Text(stringResource(R.string.discussion_add_response))
}

/**
 * The thread with its buttons, then its responses with theirs, and a spinner while a page loads ([isLoading]).
 * [onAction] takes an action's name, the id of the thread or response and the new value; [onReplies] a response's id.
 * [expandedState] and [onRefreshClick] have no row that uses them.
 */
fun LazyListScope.commentItems(
    state: CommentsSuccess,
    onAction: (String, String, Boolean) -> Unit,
    onReplies: (String) -> Unit,
    expandedState: MutableState<Boolean>,
    onRefreshClick: (String) -> Unit,
    isLoading: Boolean,
) {
    val thread = state.thread
    // The header's callback gets only an action name and a value, and the thread's id is added
    // here. The casts throw if the toggle action passes other types.
    item { ThreadHeader(thread) { name, value -> onAction(name as String, thread.id, value as Boolean) } }
    // One row per response, keyed by id. Lazy-list keys must be unique, so a repeated id throws.
    items(state.commentsData, key = { it.id }) { CommentRow(it, onAction, onReplies) }
    // isLoading comes from the caller; when it is false the list ends at the last response.
    if (isLoading) {
        item { CircularProgressIndicator(color = MaterialTheme.appColors.colorScheme.primary) }
    }
}

@Composable
private fun ThreadHeader(thread: ThreadState, action: (Any?, Any?) -> Unit) {
    Column(Modifier.fillMaxWidth().padding(16.dp)) {
        Text(thread.title, style = MaterialTheme.appTypography.titleMedium, color = MaterialTheme.appColors.textPrimary)
        Text(thread.body, Modifier.padding(top = 8.dp), style = MaterialTheme.appTypography.bodyLarge)
        Text(stringResource(R.string.discussion_responses, thread.count))
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The case numbers follow the buttons: 0 is follow (label from flag), 1 is vote (label
            // from voted, with voteCount), 2 is report (label from hidden).
            TextButton(ThreadToggleAction(action, thread, 0)::invoke) {
                Text(stringResource(if (thread.flag) R.string.discussion_unfollow else R.string.discussion_follow))
            }
            TextButton(ThreadToggleAction(action, thread, 1)::invoke) {
                Text(stringResource(if (thread.voted) R.string.discussion_voted else R.string.discussion_vote, thread.voteCount))
            }
            TextButton(ThreadToggleAction(action, thread, 2)::invoke) {
                Text(stringResource(if (thread.hidden) R.string.discussion_reported else R.string.discussion_report))
            }
        }
        HorizontalDivider(color = MaterialTheme.appColors.divider)
    }
}

@Composable
private fun CommentRow(comment: ItemEntry, onAction: (String, String, Boolean) -> Unit, onReplies: (String) -> Unit) {
    Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
        Text(comment.author, style = MaterialTheme.appTypography.labelSmall, color = MaterialTheme.appColors.textSecondary)
        Text(comment.body, style = MaterialTheme.appTypography.bodyLarge, color = MaterialTheme.appColors.textPrimary)
        // Adapts the typed onAction to the three untyped arguments that CommentToggleAction takes;
        // values of other types throw ClassCastException.
        val action = { name: Any?, id: Any?, value: Any? -> onAction(name as String, id as String, value as Boolean) }
        Row {
            // For responses the numbering differs from the thread's: 1 is the vote button and 0
            // the report button.
            TextButton(CommentToggleAction(action, comment, 1)::invoke) {
                Text(stringResource(if (comment.enabled) R.string.discussion_voted else R.string.discussion_vote, comment.status))
            }
            TextButton(CommentToggleAction(action, comment, 0)::invoke) {
                Text(stringResource(if (comment.text) R.string.discussion_reported else R.string.discussion_report))
            }
            // ItemClickAction hands back an entry that is cast to ItemEntry, and only its id
            // reaches onReplies.
            TextButton(ItemClickAction({ entry: Any? -> onReplies((entry as ItemEntry).id) }, comment, 0)::invoke) {
                Text(stringResource(R.string.discussion_replies, comment.replyCount))
            }
        }
        HorizontalDivider(color = MaterialTheme.appColors.divider)
    }
}
