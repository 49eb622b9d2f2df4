package app.courses

import androidx.lifecycle.viewModelScope
import app.catalog.PageItem
import app.paging.PagedRepository
import base.BaseViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import resources.ResourceStrings

/**
 * The course search: a [query] pages through the backend's matches into [results]; [page] is the next page to load,
 * null once the last one is in. [uiState] is Loading until the first page of a query arrives.
 */
class CourseSearchViewModel(
    private val repository: PagedRepository,
    resources: ResourceStrings,
) : BaseViewModel(resources) {
    val uiState = MutableStateFlow<DataStoreHolder>(CoursesState(0, emptyList()))
    val loadingState = MutableStateFlow(false)
    val results = ArrayList<PageItem>()
    var query: String? = null
    var page: Int? = 1
    var isSearching = false
    private var job: Job? = null

    /** Starts [text] from its first page; an empty text clears the results. */
    fun searchCourses(text: String) {
        job?.cancel()
        results.clear()
        page = 1
        if (text.isBlank()) {
            query = null
            isSearching = false
            uiState.value = CoursesState(0, emptyList())
            return
        }
        query = text
        uiState.value = DataStoreHolder.Loading
        loadPage(1, text)
    }

    /** Appends page [pageNumber] of [query]'s matches to [results]. */
    fun loadPage(pageNumber: Int, query: String) {
        isSearching = true
        job = viewModelScope.launch {
            try {
                clearError()
                val result = repository.fetchPageByQuery(query, pageNumber)
                results.addAll(result.results)
                page = if (result.pagination.next != null) pageNumber + 1 else null
                uiState.value = CoursesState(result.pagination.count, results.toList())
            } catch (e: Exception) {
                if (e is kotlinx.coroutines.CancellationException) throw e
                handleError(e)
            }
            isSearching = false
            loadingState.value = false
        }
    }
}
