/*
 * Sends the trimmed query into the view model's query flow.
 */
package app.search

internal class EmitQueryLambda(val viewModel: SearchViewModel, val query: String) {

    suspend fun run() {
        this.viewModel.queryFlow.emit(query.trim())
    }
}
