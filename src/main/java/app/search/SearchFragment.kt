package app.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import app.theme.AppTheme
import app.theme.appColors
import app.theme.appTypography
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import org.openedx.app.AppRouter
import org.openedx.app.R

/** The search of a course's discussion threads: the results of the query as it is typed, paged; a result opens its thread. */
class SearchFragment : Fragment() {
    val viewModel: SearchViewModel by viewModel { parametersOf(requireArguments().getString(ARG_COURSE_ID).orEmpty()) }
    private val router: AppRouter by inject()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        lifecycle.addObserver(viewModel)
        return ComposeView(requireContext()).apply {
            setContent { AppTheme(false) { SearchScreen(viewModel) { router.navigateToThread(parentFragmentManager, it) } } }
        }
    }

    companion object {
        private const val ARG_COURSE_ID = "courseId"

        fun newInstance(courseId: String) = SearchFragment().apply {
            arguments = Bundle().apply { putString(ARG_COURSE_ID, courseId) }
        }
    }
}

@Composable
private fun SearchScreen(viewModel: SearchViewModel, onOpen: (DiscussionListItem) -> Unit) {
    val state by remember(viewModel) { viewModel.results.asFlow() }.collectAsState(SearchState(0, listOf()))
    val more by remember(viewModel) { viewModel.loading.asFlow() }.collectAsState(false)
    val message by viewModel.uiMessage.collectAsState()
    val query = remember { mutableStateOf(viewModel.currentQuery.orEmpty()) }
    Column(Modifier.fillMaxSize()) {
        OutlinedTextField(
            query.value,
            {
                query.value = it
                viewModel.viewModelScope.launch { EmitQueryLambda(viewModel, it).run() }
            },
            Modifier.fillMaxWidth().padding(16.dp),
            label = { Text(stringResource(R.string.discussion_search)) },
            singleLine = true,
        )
        message?.let { Text(it.message, Modifier.padding(horizontal = 16.dp), color = MaterialTheme.appColors.colorScheme.error) }
        val results = state as? SearchState
        if (results == null) {
            CircularProgressIndicator(Modifier.padding(16.dp))
            return@Column
        }
        if (viewModel.currentQuery != null) {
            Text(
                stringResource(R.string.discussion_search_results, results.total), Modifier.padding(horizontal = 16.dp),
                style = MaterialTheme.appTypography.labelSmall, color = MaterialTheme.appColors.textSecondary,
            )
        }
        LazyColumn(Modifier.fillMaxSize()) {
            items(results.data.toList(), key = { it.id }) { thread ->
                Column(Modifier.fillMaxWidth().clickable { onOpen(thread) }.padding(16.dp)) {
                    Text(thread.title, style = MaterialTheme.appTypography.titleSmall, color = MaterialTheme.appColors.textPrimary)
                    Text(
                        stringResource(R.string.discussion_thread_counts, thread.author, thread.count, thread.voteCount),
                        style = MaterialTheme.appTypography.labelSmall, color = MaterialTheme.appColors.textSecondary,
                    )
                }
                HorizontalDivider(color = MaterialTheme.appColors.divider)
            }
            if (more) {
                item {
                    // The list's end is showing: the next page of the same query.
                    LaunchedEffect(results.data.size) {
                        val page = viewModel.nextPage
                        val text = viewModel.currentQuery
                        if (page != null && text != null) viewModel.loadPage(page, text)
                    }
                    Text(stringResource(R.string.discussion_loading), Modifier.padding(16.dp))
                }
            }
        }
    }
}
