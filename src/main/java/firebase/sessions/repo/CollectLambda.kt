package firebase.sessions.repo

import app.search.SearchViewModel
import kotlinx.coroutines.flow.FlowCollector

/** A failed search page: no more pages load, and the screen shows the error. */
fun <T> collectLambda(viewModel: SearchViewModel): suspend FlowCollector<T>.(Throwable) -> Unit = {
    viewModel.loading.value = false
    viewModel.handleError(it)
}
