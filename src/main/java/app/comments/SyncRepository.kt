package app.comments

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import base.ShowMessage
import common.MessageEvent
import kotlinx.coroutines.launch
import model.Comment
import repository.DiscussionRepository
import resources.ResourceStrings

/**
 * The replies to the response [mainComment], paged by [nextPage] (-1 once the last page is in), and the reply being
 * written ([reply], cleared once it is posted).
 */
class SyncRepository(
    val discussionRepository: DiscussionRepository,
    val resources: ResourceStrings,
    var mainComment: Comment,
) : BaseViewModel(resources) {
    val comments = ArrayList<Comment>()
    var nextPage = 1
    var isLoading = false
    val hasMorePages = MutableLiveData(false)
    val isLoadingMore = MutableLiveData(false)
    val uiState = MutableLiveData<ContentState>(ContentState.Idle.INSTANCE)
    val reply = mutableStateOf("")

    init {
        loadMore()
    }

    /** The next page of replies, unless one is on its way or the last is in. */
    fun loadMore() {
        if (isLoading || nextPage == -1) return
        isLoadingMore.value = true
        viewModelScope.launch { loadMoreComments() }
    }

    fun postReply(text: String) {
        viewModelScope.launch { fetchComments(text) }
    }

    fun onCommentPosted() {
        reply.value = ""
    }

    fun sendEvent(event: MessageEvent) {
        showMessage(ShowMessage(event.message))
    }
}
