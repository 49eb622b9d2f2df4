package app.comments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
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
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.lifecycle.asFlow
import app.theme.AppTheme
import app.theme.appColors
import app.theme.appTypography
import com.google.gson.Gson
import model.Comment
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import org.openedx.app.R

/** The replies to a response: load more, post a reply. */
class RepliesFragment : Fragment() {
    val viewModel: SyncRepository by viewModel {
        parametersOf(Gson().fromJson(requireArguments().getString(ARG_COMMENT), Comment::class.java))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent { AppTheme(false) { RepliesScreen(viewModel) } }
        }

    companion object {
        private const val ARG_COMMENT = "comment"

        fun newInstance(comment: Comment) = RepliesFragment().apply {
            arguments = Bundle().apply { putString(ARG_COMMENT, Gson().toJson(comment)) }
        }
    }
}

@Composable
private fun RepliesScreen(viewModel: SyncRepository) {
    val state by remember(viewModel) { viewModel.uiState.asFlow() }.collectAsState(ContentState.Idle.INSTANCE)
    val hasMore by remember(viewModel) { viewModel.hasMorePages.asFlow() }.collectAsState(false)
    val message by viewModel.uiMessage.collectAsState()
    val reply by viewModel.reply.collectAsState()
    val loaded = state as? CommentsLoaded
    val main = loaded?.mainComment ?: viewModel.mainComment
    LazyColumn(Modifier.fillMaxSize()) {
        item {
            CommentItem(main)
            Text(
                stringResource(R.string.discussion_replies, main.replyCount), Modifier.padding(horizontal = 16.dp),
                color = MaterialTheme.appColors.textSecondary,
            )
            HorizontalDivider(color = MaterialTheme.appColors.divider)
        }
        items(loaded?.childComments.orEmpty().filterNotNull(), key = { it.id }) { CommentItem(it) }
        if (hasMore) {
            item { TextButton({ viewModel.loadMore() }) { Text(stringResource(R.string.discussion_load_more)) } }
        }
        item {
            Column(Modifier.fillMaxWidth().padding(16.dp)) {
                message?.let { Text(it.message, color = MaterialTheme.appColors.textSecondary) }
                OutlinedTextField(
                    reply, { viewModel.reply.value = it }, Modifier.fillMaxWidth(),
                    placeholder = { Text(stringResource(R.string.comment_reply_hint)) },
                )
                TextButton({ viewModel.postReply(reply.trim()) }, enabled = reply.isNotBlank()) {
                    Text(stringResource(R.string.discussion_send))
                }
            }
        }
    }
}

@Composable
private fun CommentItem(comment: Comment) {
    Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp)) {
        Text(comment.author, style = MaterialTheme.appTypography.labelSmall, color = MaterialTheme.appColors.textSecondary)
        Text(comment.body, style = MaterialTheme.appTypography.bodyLarge, color = MaterialTheme.appColors.textPrimary)
    }
}
