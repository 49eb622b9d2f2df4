package app.search

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/** The search screen's callbacks without a value (ContentLambda builds them over the fragment): 1 refresh, 2 the next page, 3 back. */
class ViewModelAction(private val fragment: SearchFragment, private val kind: Int) : () -> Unit {
    override fun invoke() {
        val viewModel = fragment.viewModel
        when (kind) {
            // The same query again from page 1 (an empty one clears the results).
            1 -> viewModel.viewModelScope.launch { QueryCollector(viewModel).emit(viewModel.currentQuery.orEmpty()) }
            2 -> {
                val page = viewModel.nextPage
                val text = viewModel.currentQuery
                if (page != null && text != null) viewModel.loadPage(page, text)
            }
            else -> fragment.router.navigateBack(fragment.parentFragmentManager)
        }
    }
}
