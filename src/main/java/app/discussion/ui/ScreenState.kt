package app.discussion.ui

import androidx.lifecycle.MutableLiveData
import app.discussion.model.ThreadState
import base.BaseViewModel
import repository.DiscussionRepository
import resources.ResourceStrings

/** The post editor's state: whether a post is on its way, and the thread that the stand-in created. */
class ScreenState(
    val repository: DiscussionRepository,
    resourceStrings: ResourceStrings,
    val courseId: String,
) : BaseViewModel(resourceStrings) {
    val isSubmitting = MutableLiveData(false)
    val postResult = MutableLiveData<ThreadState?>()

    /** The topics offered, as (name, id); the course's own discussion is the one the build knows. */
    fun topics(): List<Pair<String, String>> = listOf("" to "")
}
