package app.discussion.sync

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.lifecycle.asFlow
import app.actions.CommentToggleAction
import app.actions.ThreadToggleAction
import app.discussion.model.ItemEntry
import app.discussion.model.ThreadState
import app.theme.AppTheme
import app.theme.appColors
import app.theme.appTypography
import com.google.gson.Gson
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import org.openedx.app.AppRouter
import org.openedx.app.R

/** A thread with its responses: load more, post a response; follow, upvote or report the thread or a response. */
class CommentsFragment : Fragment() {
    private val router: AppRouter by inject()
    val viewModel: CommentsViewModel by viewModel {
        parametersOf(Gson().fromJson(requireArguments().getString(ARG_THREAD), ThreadState::class.java))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent {
                AppTheme(false) {
                    CommentsScreen(viewModel) {
                        router.navigateToReplies(
                            parentFragmentManager, model.Comment(it.id, viewModel.threadState.id, it.body, it.author, it.replyCount),
                        )
                    }
                }
            }
        }

    companion object {
        private const val ARG_THREAD = "thread"

        fun newInstance(thread: ThreadState) = CommentsFragment().apply {
            arguments = Bundle().apply { putString(ARG_THREAD, Gson().toJson(thread)) }
        }
    }
}

@Composable
private fun CommentsScreen(viewModel: CommentsViewModel, onReplies: (ItemEntry) -> Unit) {
    val state by remember(viewModel) { viewModel.commentsState.asFlow() }.collectAsState(SearchState.Loading.INSTANCE)
    val hasMore by remember(viewModel) { viewModel.hasMore.asFlow() }.collectAsState(false)
    val success = state as? CommentsSuccess
    val thread = success?.thread ?: viewModel.threadState
    val response = remember { mutableStateOf("") }
    LazyColumn(Modifier.fillMaxSize()) {
        item {
            Column(Modifier.fillMaxWidth().padding(16.dp)) {
                Text(thread.title, style = MaterialTheme.appTypography.titleMedium, color = MaterialTheme.appColors.textPrimary)
                Text(thread.body, Modifier.padding(top = 8.dp), style = MaterialTheme.appTypography.bodyLarge)
                Text(stringResource(R.string.discussion_responses, thread.count))
                val action = remember(viewModel) { { name: Any?, value: Any? -> viewModel.onThreadAction(name as String, value as Boolean) } }
                Row(verticalAlignment = Alignment.CenterVertically) {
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
            }
            HorizontalDivider(color = MaterialTheme.appColors.divider)
        }
        items(success?.commentsData.orEmpty(), key = { it.id }) { CommentRow(it, viewModel, onReplies) }
        if (hasMore) {
            item { TextButton({ viewModel.fetchMore() }) { Text(stringResource(R.string.discussion_load_more)) } }
        }
        item {
            Column(Modifier.fillMaxWidth().padding(16.dp)) {
                OutlinedTextField(
                    response.value, { response.value = it }, Modifier.fillMaxWidth(),
                    placeholder = { Text(stringResource(R.string.discussion_add_response)) },
                )
                TextButton(
                    { viewModel.submit(response.value.trim()); response.value = "" },
                    enabled = response.value.isNotBlank(),
                ) { Text(stringResource(R.string.discussion_send)) }
            }
        }
    }
}

@Composable
private fun CommentRow(comment: ItemEntry, viewModel: CommentsViewModel, onReplies: (ItemEntry) -> Unit) {
    Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp)) {
        Text(comment.author, style = MaterialTheme.appTypography.labelSmall, color = MaterialTheme.appColors.textSecondary)
        Text(comment.body, style = MaterialTheme.appTypography.bodyLarge, color = MaterialTheme.appColors.textPrimary)
        val action = remember(viewModel) {
            { name: Any?, id: Any?, value: Any? -> viewModel.onCommentAction(name as String, id as String, value as Boolean) }
        }
        Row {
            TextButton(CommentToggleAction(action, comment, 1)::invoke) {
                Text(stringResource(if (comment.enabled) R.string.discussion_voted else R.string.discussion_vote, comment.status))
            }
            TextButton(CommentToggleAction(action, comment, 0)::invoke) {
                Text(stringResource(if (comment.text) R.string.discussion_reported else R.string.discussion_report))
            }
            TextButton({ onReplies(comment) }) { Text(stringResource(R.string.discussion_replies, comment.replyCount)) }
        }
    }
    HorizontalDivider(color = MaterialTheme.appColors.divider)
}
