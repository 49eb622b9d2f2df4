/*
 * Loads a course's discussion threads page by page and publishes them as LiveData. loadThreads
 * builds the request from threadType, appends each page to loadedThreads and republishes the list
 * as Threads, tracking page and hasNextPage; a new sort order clears the list. init starts the
 * first load sorted by last activity, and onStart feeds threadSource's flow into a PageCollector.
 */
package app.discussion.ui

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.video.PageCollector
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import repository.DiscussionRepository
import resources.ResourceStrings
import store.CourseStore
import base.BaseViewModel

class ThreadsViewModel(
    val repository: DiscussionRepository,
    resourceStrings: ResourceStrings,
    val threadSource: CourseStore,
    val courseId: String,
    val topicId: String,
    val threadType: String,
) : BaseViewModel(resourceStrings) {
    var loading: Boolean
    var cursor: String?
    var refreshing: Boolean
    /**
     * Sort order of the pages in loadedThreads; responses fetched under another order are dropped.
     */
    var orderBy: String
    /**
     * Next page to request, starting at 1; becomes -1 once a response has an empty next cursor.
     */
    var page: Int
    val threads: MutableLiveData<Any>
    val loadingState: MutableLiveData<Boolean>
    val hasNextPage: MutableLiveData<Boolean>
    val loadedThreads: ArrayList<Any>
    /**
     * Kept so a later onStart can tell whether the collector still runs.
     */
    private var collectJob: Job? = null

    /**
     * Every field is set before loadThreads runs, since it reads orderBy, page and loadedThreads.
     */
    init {
        threads = MutableLiveData()
        loadingState = MutableLiveData()
        hasNextPage = MutableLiveData()
        loadedThreads = ArrayList()
        loading = false
        cursor = null
        refreshing = false
        orderBy = ""
        page = 1
        threads.value = NavigationTarget.Empty.INSTANCE
        // orderBy is still empty, so this clears the empty list and keeps page 1.
        loadThreads(SortOption.LAST_ACTIVITY_AT.getQueryParam())
    }

    fun loadThreads(sortBy: String) {
        // A new sort order starts paging again from the first page
        if (orderBy != sortBy) {
            loadedThreads.clear()
            page = 1
        }
        orderBy = sortBy
        // A threadType other than these three launches nothing.
        when (threadType) {
            "All posts" -> {
                viewModelScope.launch {
                    try {
                        val response =
                            repository.api.fetchPosts(
                                courseId,
                                null,
                                null,
                                sortBy,
                                cursor,
                                page
                            )
                        // A page of a former order that was still coming is dropped: the new order's load fills the list.
                        if (sortBy != orderBy) return@launch
                        // Example: page 1 returns a next cursor, so page becomes 2; an empty one
                        // sets page to -1.
                        if (response.pagination.nextCursor.isNotEmpty()) {
                            hasNextPage.value = true
                            page += 1
                        } else {
                            hasNextPage.value = false
                            page = -1
                        }
                        loadedThreads.addAll(response.threads)
                        // toList publishes a copy, so later pages added to loadedThreads do not
                        // change what observers already hold.
                        threads.value = Threads(loadedThreads.toList())
                    } catch (e: Exception) {
                        // page and hasNextPage stay unchanged on failure, so calling again asks
                        // for the same page.
                        handleError(e)
                    }
                    // Reached after success or failure, but a stale page that returns early leaves
                    // both flags as they were.
                    loadingState.value = false
                    loading = false
                }
            }
            "Following" -> {
                // Same as All posts except it passes true as the second argument and null in place
                // of cursor.
                viewModelScope.launch {
                    try {
                        val response =
                            repository.api.fetchPosts(
                                courseId,
                                true,
                                null,
                                sortBy,
                                null,
                                page
                            )
                        if (sortBy != orderBy) return@launch
                        if (response.pagination.nextCursor.isNotEmpty()) {
                            hasNextPage.value = true
                            page += 1
                        } else {
                            hasNextPage.value = false
                            page = -1
                        }
                        loadedThreads.addAll(response.threads)
                        threads.value = Threads(loadedThreads.toList())
                    } catch (e: Exception) {
                        handleError(e)
                    }
                    loadingState.value = false
                    loading = false
                }
            }
            "Topic" -> {
                // Same as All posts except it passes topicId as the third argument.
                viewModelScope.launch {
                    try {
                        val response =
                            repository.api.fetchPosts(
                                courseId,
                                null,
                                topicId,
                                sortBy,
                                cursor,
                                page
                            )
                        if (sortBy != orderBy) return@launch
                        if (response.pagination.nextCursor.isNotEmpty()) {
                            hasNextPage.value = true
                            page += 1
                        } else {
                            hasNextPage.value = false
                            page = -1
                        }
                        loadedThreads.addAll(response.threads)
                        threads.value = Threads(loadedThreads.toList())
                    } catch (e: Exception) {
                        handleError(e)
                    }
                    loadingState.value = false
                    loading = false
                }
            }
        }
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        // A finished or cancelled job does not block this, so a new collector replaces it.
        if (collectJob?.isActive == true) return
        collectJob = viewModelScope.launch {
            // At most one collector runs in viewModelScope at a time.
            threadSource.flow.collect(
                PageCollector(
                    21, this@ThreadsViewModel))
        }
    }
}
