package app.video

import android.view.View
import android.widget.Toast
import app.discussion.model.ThreadState
import app.discussion.ui.Threads
import app.discussion.ui.ThreadsViewModel
import app.download.db.DownloadedItem
import kotlinx.coroutines.flow.FlowCollector
import base.UIMessage
import store.StateEmission

/**
 * Collects a store's flow into [owner]; [kind] 0: the course's stored videos (their block ids) into a [SyncRepository];
 * 3: a view model's message as a toast over [owner], a view;
 * 21: a thread that another screen changed replaces its row in the list; 20: the same in the search's results;
 * 17: the same in the thread's own screen, while its responses are shown.
 */
class PageCollector(private val kind: Int, private val owner: Any) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val repository = owner as SyncRepository
                repository.downloaded.value = (value as List<*>).map { it as DownloadedItem }
                    .filter { it.state == downloads.DownloadState.DOWNLOADED }.map { it.id.removePrefix(repository.courseId + "/") }.toSet()
            }
            3 -> (value as? UIMessage)?.let { Toast.makeText((owner as View).context, it.message, Toast.LENGTH_LONG).show() }
            21 -> {
                val viewModel = owner as ThreadsViewModel
                val state = (value as StateEmission).state
                val index = viewModel.loadedThreads.indexOfFirst { (it as ThreadState).id == state.id }
                if (index >= 0) {
                    viewModel.loadedThreads[index] = state
                    viewModel.threads.value = Threads(viewModel.loadedThreads.toList())
                }
            }
            17 -> {
                val viewModel = owner as app.discussion.sync.CommentsViewModel
                val state = (value as StateEmission).state
                val shown = viewModel.commentsState.value
                if (state.id == viewModel.threadState.id && state != viewModel.threadState && shown is app.discussion.sync.CommentsSuccess) {
                    viewModel.threadState = state
                    viewModel.commentsState.value = shown.copy(thread = state)
                }
            }
            20 -> {
                val viewModel = owner as app.search.SearchViewModel
                val state = (value as StateEmission).state
                val index = viewModel.items.indexOfFirst { it.id == state.id }
                val results = viewModel.results.value
                if (index >= 0 && results is app.search.SearchState) {
                    viewModel.items[index] = state
                    viewModel.results.value = app.search.SearchState(results.total, viewModel.items)
                }
            }
        }
    }
}
