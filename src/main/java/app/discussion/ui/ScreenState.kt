package app.discussion.ui

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import app.discussion.model.ThreadState
import base.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import repository.DiscussionRepository
import resources.ResourceStrings

/** The post editor's state: whether a post is on its way, and the thread that the stand-in created. */
class ScreenState(
    val repository: DiscussionRepository,
    resourceStrings: ResourceStrings,
    val courseId: String,
) : BaseViewModel(resourceStrings) {
    val isSubmitting = MutableStateFlow(false)
    val postResult = MutableStateFlow<ThreadState?>(null)

    /** The course's topics as (name, id), once they are in: a Compose state, so the screen that reads them follows. */
    private val topicList = mutableStateOf(emptyList<Pair<String, String>>())

    init {
        viewModelScope.launch {
            try {
                topicList.value = repository.api.getCourseTopics(courseId).map { it.name to it.id }
            } catch (e: Exception) {
                handleError(e)
            }
        }
    }

    /** The topics offered, as (name, id). */
    fun topics(): List<Pair<String, String>> = topicList.value
}
