/*
 * Immutable dates-screen state that starts as loading with no dates, with the events grouped by
 * DatesSection.
 */
package account.viewmodel

import dates.DateEvent
import dates.DatesSection

data class DatesUIState(
    val isLoading: Boolean = true,
    val isShiftDueDatesPressed: Boolean = false,
    val isRefreshing: Boolean = false,
    val canLoadMore: Boolean = false,
    val dates: Map<DatesSection, List<DateEvent>> = emptyMap()
)
