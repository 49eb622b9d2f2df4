package app.discussion.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import app.discussion.model.ThreadState
import app.theme.AppTheme
import app.theme.appColors
import app.theme.appTypography
import androidx.compose.runtime.collectAsState
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import org.openedx.app.AppRouter
import org.openedx.app.R

/** The threads of a course (all, followed, or one topic's), with their sort, paging and pull to refresh. */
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

/** Loads the next page, unless one is on its way or the last is in. */
private fun ThreadsViewModel.more() {
    if (loading || page == -1) return
    loading = true
    loadThreads(orderBy)
}

/** Starts again from the first page in the same order. */
private fun ThreadsViewModel.reload() {
    loadedThreads.clear()
    page = 1
    loading = true
    loadingState.value = true
    loadThreads(orderBy)
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun ThreadsScreen(viewModel: ThreadsViewModel, title: String, onNew: () -> Unit, onOpen: (ThreadState) -> Unit) {
    val context = LocalContext.current
    val target by remember(viewModel) { viewModel.threads.asFlow() }.collectAsState(NavigationTarget.Empty.INSTANCE)
    val refreshing by remember(viewModel) { viewModel.loadingState.asFlow() }.collectAsState(false)
    val hasNext by remember(viewModel) { viewModel.hasNextPage.asFlow() }.collectAsState(false)
    val selectedType = remember { mutableStateOf("") }
    val options = remember { mutableStateOf(emptyList<Pair<String, String>>()) }
    val sheetVisible = remember { mutableStateOf(false) }
    val threads = (target as? Threads)?.data.orEmpty().map { it as ThreadState }
    val listState = rememberLazyListState()
    val shownIds = remember { mutableStateOf(emptyList<String>()) }
    // A new order or a refresh starts the list again (a page only adds to its end): its first row shows, where the
    // list would keep the row that was at its top.
    LaunchedEffect(threads) {
        val ids = threads.map { it.id }
        if (ids.take(shownIds.value.size) != shownIds.value) listState.scrollToItem(0)
        shownIds.value = ids
    }
    Column(Modifier.fillMaxSize()) {
        Row(Modifier.fillMaxWidth().padding(16.dp)) {
            Text(
                title, Modifier.weight(1f),
                style = MaterialTheme.appTypography.titleMedium, color = MaterialTheme.appColors.textPrimary,
            )
            TextButton(onNew) { Text(stringResource(R.string.discussion_new_post)) }
            TextButton(FilterSortInit(context, selectedType, options, sheetVisible, 1)::invoke) {
                Text(stringResource(R.string.discussion_sort))
            }
        }
        HorizontalDivider(color = MaterialTheme.appColors.divider)
        PullToRefreshBox(refreshing, viewModel::reload, Modifier.fillMaxSize()) {
            LazyColumn(Modifier.fillMaxSize(), listState) {
                if (target is Threads && threads.isEmpty()) {
                    item { Text(stringResource(R.string.discussion_no_threads), Modifier.padding(24.dp)) }
                }
                items(threads, key = { it.id }) { thread -> ThreadRow(thread) { onOpen(thread) } }
                if (hasNext) {
                    item {
                        LaunchedEffect(threads.size) { viewModel.more() }
                        Text(stringResource(R.string.discussion_loading), Modifier.padding(16.dp))
                    }
                }
            }
        }
    }
    if (sheetVisible.value) {
        AlertDialog(
            onDismissRequest = { sheetVisible.value = false },
            confirmButton = {},
            title = { Text(stringResource(R.string.discussion_sort)) },
            text = {
                Column {
                    for ((label, value) in options.value) {
                        Text(label, Modifier.fillMaxWidth().clickable {
                            sheetVisible.value = false
                            viewModel.loading = true
                            viewModel.loadThreads(value)
                        }.padding(12.dp))
                    }
                }
            },
        )
    }
}

@Composable
private fun ThreadRow(thread: ThreadState, onClick: () -> Unit) {
    Column(Modifier.fillMaxWidth().clickable(onClick = onClick).padding(16.dp)) {
        Text(thread.title, style = MaterialTheme.appTypography.titleSmall, color = MaterialTheme.appColors.textPrimary)
        Text(
            stringResource(R.string.discussion_thread_counts, thread.author, thread.count, thread.voteCount),
            style = MaterialTheme.appTypography.labelSmall, color = MaterialTheme.appColors.textSecondary,
        )
    }
    HorizontalDivider(color = MaterialTheme.appColors.divider)
}
