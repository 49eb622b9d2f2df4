package app.discussion.ui

import kotlinx.coroutines.CoroutineScope

/** Creates the thread (`POST threads/`) in the topic [id]; a refusal shows as the editor's message. */
class SubmitPostLambda(
    private val viewModel: ScreenState,
    private val id: String,
    private val type: String,
    private val title: String,
    private val rawBody: String,
    private val following: Boolean,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            viewModel.postResult.value =
                viewModel.repository.api.createThread(viewModel.courseId, id, type, title, rawBody, following)
        } catch (e: Exception) {
            viewModel.handleError(e)
        }
        viewModel.isSubmitting.value = false
    }
}
