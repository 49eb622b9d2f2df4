/*
 * Shows the replies to one comment and lets the user post a reply. newInstance writes the comment
 * into the arguments as JSON. The Koin view model is built from that JSON, parsed back, when it is
 * first accessed. onCreateView hosts RepliesScreen in a ComposeView under the light AppTheme.
 * RepliesScreen turns the view model's LiveData into Compose state, shows any message above the
 * list, and hands the state, the paging callback and the reply text to PullRefreshContent.
 */
package app.comments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.lifecycle.asFlow
import app.theme.AppTheme
import app.theme.appColors
import com.google.gson.Gson
import model.Comment
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/** The replies to a response: load more, post a reply. */
class RepliesFragment : Fragment() {
    /**
     * Built on first access, so the fragment must carry ARG_COMMENT (as newInstance sets it), or
     * requireArguments throws.
     */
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
            // The view model receives a new Comment parsed from this string, not the instance
            // passed in here.
            arguments = Bundle().apply { putString(ARG_COMMENT, Gson().toJson(comment)) }
        }
    }
}

@Composable
private fun RepliesScreen(viewModel: SyncRepository) {
    // Keying remember on the view model converts each LiveData to a Flow once, so recomposition
    // does not restart collection; the initial values show until the first emission.
    val state by remember(viewModel) { viewModel.uiState.asFlow() }.collectAsState(ContentState.Idle.INSTANCE)
    // Kept as a State object rather than unwrapped with by, because it is passed on as the State
    // itself.
    val hasMore = remember(viewModel) { viewModel.hasMorePages.asFlow() }.collectAsState(false)
    val loadingMore by remember(viewModel) { viewModel.isLoadingMore.asFlow() }.collectAsState(false)
    val message by viewModel.uiMessage.collectAsState()
    Column(Modifier.fillMaxSize()) {
        message?.let { Text(it.message, Modifier.padding(16.dp), color = MaterialTheme.appColors.textSecondary) }
        // loadMore is the only paging callback wired; blank replies are dropped and the rest are
        // trimmed before postReply.
        PullRefreshContent(
            state, rememberLazyListState(), hasMore, { _, _, _ -> }, { viewModel.loadMore() }, remember { mutableStateOf<Int?>(null) },
            loadingMore, false, {}, remember { mutableStateOf<Modifier>(Modifier) }, false, viewModel.reply,
            MaterialTheme.appColors.buttonBackground, LocalSoftwareKeyboardController.current, LocalFocusManager.current,
            { text -> if (text.isNotBlank()) viewModel.postReply(text.trim()) },
            MaterialTheme.appColors.buttonText, {},
        )
    }
}
