package app.discussion.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import app.discussion.model.ThreadState
import app.theme.AppTheme
import androidx.compose.runtime.collectAsState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import org.openedx.app.AppRouter
import org.openedx.app.R

/** The threads of a course (all, followed, or one topic's), with their order, paging and pull to refresh. */
class ThreadsFragment : Fragment() {
    val viewModel: ThreadsViewModel by viewModel {
        val args = requireArguments()
        parametersOf(args.getString(ARG_COURSE_ID).orEmpty(), args.getString(ARG_TOPIC_ID).orEmpty(), args.getString(ARG_TYPE).orEmpty())
    }
    private val router: AppRouter by inject()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        lifecycle.addObserver(viewModel)
        parentFragmentManager.setFragmentResultListener(SettingsFragment.RESULT_POSTED, viewLifecycleOwner) { _, _ -> viewModel.reload() }
        return ComposeView(requireContext()).apply {
            setContent {
                AppTheme(false) {
                    val title = requireArguments().getString(ARG_TITLE).orEmpty().ifEmpty {
                        getString(if (viewModel.threadType == "Following") R.string.discussion_following else R.string.discussion_all_posts)
                    }
                    ThreadsScreen(viewModel, title, {
                        router.navigateToAddThread(parentFragmentManager, viewModel.courseId, viewModel.topicId)
                    }) {
                        router.navigateToThread(parentFragmentManager, it)
                        viewModel.viewModelScope.launch { RefreshThreadsLambda(viewModel, it.id)(this) }
                    }
                }
            }
        }
    }

    companion object {
        private const val ARG_COURSE_ID = "courseId"
        private const val ARG_TOPIC_ID = "topicId"
        private const val ARG_TYPE = "threadType"
        private const val ARG_TITLE = "title"

        fun newInstance(courseId: String, topicId: String, threadType: String, title: String) = ThreadsFragment().apply {
            arguments = Bundle().apply {
                putString(ARG_COURSE_ID, courseId)
                putString(ARG_TOPIC_ID, topicId)
                putString(ARG_TYPE, threadType)
                putString(ARG_TITLE, title)
            }
        }
    }
}

/**
 * Loads the next page, unless one is on its way or the last is in. The list asks while it builds its rows: the page
 * loads after that (an answer that came at once would otherwise be taken in within the list's own build), unless a new
 * order or a refresh has started the list again in between.
 */
private fun ThreadsViewModel.more() {
    if (loading || page == -1) return
    loading = true
    val next = page
    viewModelScope.launch(Dispatchers.Main) { if (page == next) loadThreads(orderBy) }
}

/** Starts again from the first page in the same order. */
private fun ThreadsViewModel.reload() {
    loadedThreads.clear()
    page = 1
    loading = true
    loadingState.value = true
    loadThreads(orderBy)
}

/**
 * The first commit's threads screen, `ScreenContent` (pull to refresh over `PullRefreshContent`: the header with the
 * filter and the order, then the list with its title row and new post button, or the empty list), over the view
 * model's states; and the sheet of the filter's or the order's options that its header actions fill and open.
 */
@Suppress("UNCHECKED_CAST")
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun ThreadsScreen(viewModel: ThreadsViewModel, title: String, onNew: () -> Unit, onOpen: (ThreadState) -> Unit) {
    val context = LocalContext.current
    val target by remember(viewModel) { viewModel.threads.asFlow() }.collectAsState(NavigationTarget.Empty.INSTANCE)
    val refreshing by remember(viewModel) { viewModel.loadingState.asFlow() }.collectAsState(false)
    val hasNext by remember(viewModel) { viewModel.hasNextPage.asFlow() }.collectAsState(false)
    val padding = remember { mutableStateOf(16.dp) }
    val selectedType = remember { mutableStateOf("") }
    val options = remember { mutableStateOf(emptyList<Pair<String, String>>()) }
    val sheetVisible = remember { mutableStateOf(false) }
    val filter = remember { mutableStateOf(context.getString(FilterOption.ALL_POSTS.textRes) to FilterOption.ALL_POSTS.value) }
    val sort = remember {
        mutableStateOf(context.getString(SortOption.LAST_ACTIVITY_AT.textRes) to SortOption.LAST_ACTIVITY_AT.queryParam)
    }
    val contentPadding = remember { mutableStateOf(PaddingValues(bottom = 24.dp)) }
    val asked = remember { mutableStateOf(false) }
    val listState = rememberLazyListState()
    val shownIds = remember { mutableStateOf(emptyList<String>()) }
    // A new page lets the list's end ask for the next one. A new order or a refresh starts the list again (a page only
    // adds to its end): its first row shows, where the list would keep the row that was at its top.
    LaunchedEffect(target) {
        asked.value = false
        val ids = (target as? Threads)?.data.orEmpty().map { (it as ThreadState).id }
        if (ids.take(shownIds.value.size) != shownIds.value) listState.scrollToItem(0)
        shownIds.value = ids
    }
    val screen = ScreenContent(
        refreshing, viewModel::reload, rememberPullToRefreshState(), target as NavigationTarget, listState, title, onNew,
        { thread: Any? -> onOpen(thread as ThreadState) }, hasNext, viewModel::more, padding, selectedType, options,
        context, sheetVisible, filter, sort, contentPadding, asked,
    )
    (screen as (Composer, Int) -> Unit)(currentComposer, 0)
    if (sheetVisible.value) {
        AlertDialog(
            onDismissRequest = { sheetVisible.value = false },
            confirmButton = {},
            text = {
                Column {
                    for ((label, value) in options.value) {
                        Text(label, Modifier.fillMaxWidth().clickable {
                            sheetVisible.value = false
                            // The filter's choice is applied by nothing (see the README); an order reloads the list.
                            if (selectedType.value == "sort_type") {
                                sort.value = label to value
                                viewModel.loading = true
                                viewModel.loadThreads(value)
                            }
                        }.padding(12.dp))
                    }
                }
            },
        )
    }
}
