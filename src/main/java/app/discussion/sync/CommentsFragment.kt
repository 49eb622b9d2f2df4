/*
 * Shows one discussion thread and its responses in Compose. newInstance stores the thread as JSON
 * in the arguments, and the view model is built from that JSON. onCreateView hosts CommentsScreen,
 * which collects the view model's LiveData and message flow. The screen sends votes, reports,
 * paging and posted text back to the view model, and opens a response's replies through the
 * router.
 */
package app.discussion.sync

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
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
import app.discussion.model.ItemEntry
import app.discussion.model.ThreadState
import app.theme.AppTheme
import app.theme.appColors
import com.google.gson.Gson
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import org.openedx.app.AppRouter

/** A thread with its responses: load more, post a response; follow, upvote or report the thread or a response. */
class CommentsFragment : Fragment() {
    private val router: AppRouter by inject()
    val viewModel: CommentsViewModel by viewModel {
        // The thread is decoded from the JSON that newInstance wrote under ARG_THREAD.
        // requireArguments throws if the fragment was created without arguments.
        parametersOf(Gson().fromJson(requireArguments().getString(ARG_THREAD), ThreadState::class.java))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent {
                AppTheme(false) {
                    CommentsScreen(viewModel) {
                        // The replies screen gets the response's id, body, author and reply count,
                        // plus the id of the thread the view model currently holds.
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
            // Gson is used both here and in the view model factory, so the thread makes a JSON
            // round trip through the Bundle.
            arguments = Bundle().apply { putString(ARG_THREAD, Gson().toJson(thread)) }
        }
    }
}

@Composable
private fun CommentsScreen(viewModel: CommentsViewModel, onReplies: (ItemEntry) -> Unit) {
    // Remembering the flow per view model keeps one LiveData observer across recompositions. Until
    // the first value arrives, the screen shows Loading.
    val state by remember(viewModel) { viewModel.commentsState.asFlow() }.collectAsState(SearchState.Loading.INSTANCE)
    val loading by remember(viewModel) { viewModel.loading.asFlow() }.collectAsState(true)
    val message by viewModel.uiMessage.collectAsState()
    // This flag is shared with the list so that its end asks for one page only until the next
    // state arrives.
    val asked = remember { mutableStateOf(false) }
    // A new state (a page, a post, a vote) lets the list's end ask for the next page again.
    LaunchedEffect(state) { asked.value = false }
    // This holds the response field's text. It is cleared only after non-blank text has been
    // handed to submit.
    val response = remember { mutableStateOf("") }
    Column(Modifier.fillMaxSize()) {
        message?.let { Text(it.message, Modifier.padding(16.dp), color = MaterialTheme.appColors.textSecondary) }
        Box(Modifier.fillMaxSize()) {
            // Actions ending in "_thread" go to the thread handler, and all others go to the
            // response handler with the response's id. A replies click does nothing unless the
            // state is CommentsSuccess and holds that id. Blank text is ignored, and other text is
            // trimmed before posting.
            PullRefreshCommentsContent(
                state, rememberLazyListState(), remember { mutableStateOf(false) },
                { action, id, value ->
                    if (action.endsWith("_thread")) viewModel.onThreadAction(action, value) else viewModel.onCommentAction(action, id, value)
                },
                { id -> (state as? CommentsSuccess)?.commentsData?.firstOrNull { it.id == id }?.let(onReplies) },
                {}, loading, asked, { viewModel.fetchMore() }, remember { mutableStateOf<Modifier>(Modifier) }, response,
                MaterialTheme.appColors.buttonBackground, LocalSoftwareKeyboardController.current, LocalFocusManager.current,
                { text -> if (text.isNotBlank()) { viewModel.submit(text.trim()); response.value = "" } },
                MaterialTheme.appColors.buttonText,
            )
        }
    }
}
