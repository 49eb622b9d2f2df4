/*
 * Each action reads or changes state on the fragment's view model or router. Id 1 resets paging
 * and sets isSearching before it loads, and id 2 loads only when that flag is clear and both page
 * and query are known.
 */
package app.courses

import org.openedx.app.AppRouter as AppNavigator

/**
 * Screen action selected by [id]: going back, reloading from the first page,
 * loading the next page, or one of two navigation actions.
 */
class CourseScreenAction(
    val fragment: CourseFragment,
    val id: Int,
) : () -> Unit {
    override fun invoke() {
        when (id) {
            0 -> {
                fragment.requireActivity().supportFragmentManager.popBackStack()
            }

            1 -> {
                val viewModel = fragment.getViewModel()
                val query = viewModel.query
                if (query != null) {
                    // page is set just before the read of page!! below, so that read cannot fail.
                    viewModel.page = 1
                    // While isSearching is true, id 2 does nothing, so no second load starts
                    // during the reload.
                    viewModel.isSearching = true
                    viewModel.loadingState.value = true
                    viewModel.results.clear()
                    viewModel.loadPage(viewModel.page!!, query)
                }
            }

            2 -> {
                val viewModel = fragment.getViewModel()
                // A null page or query, or a search still running, makes this action a no-op.
                if (!viewModel.isSearching && viewModel.page != null && viewModel.query != null) {
                    viewModel.loadPage(viewModel.page!!, viewModel.query!!)
                }
            }

            // Id 3 and every id other than 0, 1 and 2 differ only in which router flow they open.
            // Both use the parent fragment manager and pass null for the other two arguments.
            3 -> {
                (fragment.navigator as AppNavigator).navigateToPrimaryFlow(
                    fragment.parentFragmentManager,
                    null,
                    null,
                )
            }
            else -> {
                (fragment.navigator as AppNavigator).navigateToSecondaryFlow(
                    fragment.parentFragmentManager,
                    null,
                    null,
                )
            }
        }
    }
}
