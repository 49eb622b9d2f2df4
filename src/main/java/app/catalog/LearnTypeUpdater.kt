/*
 * Replaces a TabsViewModel's tab state with a new TabsState for the fixed catalog type.
 */
package app.catalog

import kotlinx.coroutines.flow.update

class LearnTypeUpdater(
    private val viewModel: TabsViewModel,
    private val learnType: CatalogType,
) {
    suspend operator fun invoke() {
        viewModel.tabState.update { TabsState(learnType) }
    }
}
