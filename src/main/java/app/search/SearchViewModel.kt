/*
 * Runs paginated discussion search within one course. Typed queries go into queryFlow, are
 * debounced by 400 ms, and are handled by QueryCollector, which calls loadPage. Each loaded page
 * is appended to items and published through results, while loading and nextPage tell whether more
 * pages follow. Course store updates are collected from onStart onward.
 */
package app.search

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.LifecycleOwner
import app.video.PageCollector
import repository.DiscussionRepository
import app.model.PaginatedList
import firebase.sessions.repo.collectLambda
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.cancellable
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import store.CourseStore
import base.BaseViewModel
import resources.ResourceStrings

class SearchViewModel constructor(
    val repository: DiscussionRepository,
    resourceStrings: ResourceStrings,
    val courseStore: CourseStore,
    private val courseId: String,
) : BaseViewModel(resourceStrings) {

    var currentQuery: String? = null
    private var appending = false
    var searchJob: Job? = null
    private var updatesJob: Job? = null
    val results: MutableLiveData<ViewState> = MutableLiveData(SearchState(0, listOf()))
    val loading = MutableLiveData<Boolean>()
    val empty = MutableLiveData<Boolean>()
    /**
     * Set to null after the last page and reset to 1 by QueryCollector for each new query.
     */
    var nextPage:Int? = 1
    /**
     * Accumulates pages across loadPage calls, and each published SearchState refers to this same
     * list.
     */
    val items = ArrayList<DiscussionListItem>()
    val queryFlow = MutableSharedFlow<String>()


    init {
        // Queries are debounced so that a search only starts once typing pauses
        viewModelScope.launch {
            queryFlow.asSharedFlow().debounce(400).collect(QueryCollector(this@SearchViewModel))
        }
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        // Returns early while an earlier collection is still active, so updates are not collected
        // twice.
        if (updatesJob?.isActive == true) return
        updatesJob = viewModelScope.launch {
            courseStore.updates.collect(PageCollector(20, this@SearchViewModel))
        }
    }


    fun loadPage(pageNumber: Int, query: String) {
        // The previous search is cancelled first so that a stale page cannot be appended after a
        // newer request.
        searchJob?.cancel()
        searchJob = flow<PaginatedList<DiscussionListItem>> {
            emit(repository.service.search(courseId, query, pageNumber))
        }.cancellable()
            .onEach {
            appending = true
            val doc = it.pagination
                // For example, page 2 of 3 with a next link sets nextPage to 3 and loading to
                // true, while page 3 of 3 or an empty next sets nextPage to null.
                if(doc.next.isNotEmpty()){
                    if (pageNumber < doc.numPages) {
                        loading.value = true
                        nextPage = pageNumber + 1
                    }else{
                        loading.value = false
                        nextPage = null
                    }
                }else{
                    loading.value = false
                    nextPage = null
                }
                items.addAll(it.results)
                results.value = SearchState(doc.count, items)
                appending = false
                empty.value = false
            }
            .catch(collectLambda(this) )
            ?.launchIn(viewModelScope)


    }

    companion object
}
