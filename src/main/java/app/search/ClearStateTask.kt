package app.search

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/** The search screen's callbacks that take a value (ContentLambda builds them over the fragment): 0 the typed query, 1 a result's click. */
class ClearStateTask(private val fragment: SearchFragment, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val viewModel = fragment.viewModel
        when (kind) {
            0 -> viewModel.viewModelScope.launch { EmitQueryLambda(viewModel, value as String).run() }
            else -> fragment.router.navigateToThread(fragment.parentFragmentManager, value as DiscussionListItem)
        }
    }
}
