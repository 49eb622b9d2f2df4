package account.viewmodel

/**
 * The defaults describe a screen that is still loading and has no dates.
 */
data class DatesUIState(
    val isLoading: Boolean = true,
    val isShiftDueDatesPressed: Boolean = false,
    val isRefreshing: Boolean = false,
    val canLoadMore: Boolean = false,
    val dates: Map<String, Any> = emptyMap()
)
