package app.discussion.sync

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.discussion.model.ItemEntry
import app.discussion.model.ThreadState
import base.BaseViewModel
import kotlinx.coroutines.launch
import repository.DiscussionRepository
import resources.ResourceStrings
import store.CourseStore

/**
 * A thread with its responses, paged by [page] (-1 once the last page is in). [mode] is that page: -1 appends a
 * posted response to the list; while pages remain, the response comes with its page.
 */
class CommentsViewModel(
    val repository: DiscussionRepository,
    val resources: ResourceStrings,
    val store: CourseStore,
    var threadState: ThreadState,
) : BaseViewModel(resources) {
    var page = 1
    var isFetching = false
    var nextCursor = 0
    val mode get() = page
    val comments = ArrayList<ItemEntry>()
    val commentsState = MutableLiveData<SearchState>(SearchState.Loading.INSTANCE)
    val hasMore = MutableLiveData(false)
    val loading = MutableLiveData(true)

    var thread: ThreadState
        get() = threadState
        set(value) { threadState = value }
    val commentsData get() = comments
    val state get() = commentsState
    val countValue get() = nextCursor

    init {
        fetchMore(refresh = true)
        viewModelScope.launch { CollectFlowJob(this@CommentsViewModel).run() }
    }

    /** The next page of responses, unless one is on its way or the last is in. */
    fun fetchMore(refresh: Boolean = false) {
        if (isFetching || page == -1) return
        viewModelScope.launch { FetchAndAppendJob(this@CommentsViewModel, refresh).run() }
    }

    fun submit(body: String) {
        viewModelScope.launch { CommentSubmitJob(this@CommentsViewModel, body).run() }
    }

    /** The thread's actions (ThreadToggleAction): follow, upvote, report. */
    fun onThreadAction(action: String, value: Boolean) {
        viewModelScope.launch {
            when (action) {
                "action_follow_thread" -> UpdateStateFlagJob(this@CommentsViewModel, value).run()
                "action_report_thread" -> UpdateStateHiddenJob(this@CommentsViewModel, value).run()
                "action_upvote_thread" -> try {
                    val updated = repository.api.updateStateVote(threadState.id, value)
                    threadState = threadState.copy(voted = updated.voted, voteCount = updated.voteCount)
                    commentsState.value = CommentsSuccess(threadState, comments.toList(), nextCursor)
                    publishState()
                } catch (e: Exception) {
                    handleError(e)
                }
            }
        }
    }

    /** A response's actions (CommentToggleAction): upvote, report. */
    fun onCommentAction(action: String, commentId: String, value: Boolean) {
        viewModelScope.launch {
            when (action) {
                "action_upvote_comment" -> UpdateItemStatusJob(this@CommentsViewModel, commentId, value).run()
                "action_report_comment" -> UpdateItemTextJob(this@CommentsViewModel, commentId, value).run()
            }
        }
    }

    fun onThreadUpdated() {
        publishState()
    }

    /** Hands the thread as it now stands to the threads list. */
    fun publishState() {
        viewModelScope.launch { EmitStateJob(this@CommentsViewModel).run() }
    }
}
