package app.discussion.ui

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import app.discussion.ui.DiscussionComposables.NewPostScreen
import app.theme.AppTheme
import window.rememberWindowSize

@Composable
fun ScreenContentLambda(fragment: SettingsFragment) {
    AppTheme(false) {
        val screenSize = rememberWindowSize()
        val uiMessage by fragment.viewModel.uiMessage.collectAsState(null)
        val isSubmitting by fragment.viewModel.isSubmitting.collectAsState(false)
        val postResult by fragment.viewModel.postResult.collectAsState()
        // Falls back to an empty string when the argument is absent, so topicId is never null.
        val topicId = fragment.requireArguments().getString("topicId", "")
        val topics = fragment.viewModel.topics()
        // Falls back to the last topic, then to an empty one
        val selectedTopic =
            topics.firstOrNull {
                (it.second == topicId)
            }
                ?: topics.lastOrNull()
                ?: ("" to "")
        // The callbacks are remembered per fragment, so recomposition reuses the same instances.
        NewPostScreen(
            screenSize,
            selectedTopic,
            fragment.viewModel.topics(),
            uiMessage,
            isSubmitting,
            remember(fragment) { PostSubmitCallback(fragment) },
            remember(fragment) { FragmentAction(fragment, 1) },
        )
        // This runs once per new non-null postResult, not on every recomposition.
        LaunchedEffect(postResult) {
            if (postResult != null) {
                // DataStoreHolder(viewModel), launched here in the view model's scope, is declared nowhere and
                // no caller tells its job: the list's reload notice (ThreadsFragment's result listener) stands in.
                fragment.parentFragmentManager.setFragmentResult(SettingsFragment.RESULT_POSTED, Bundle())
                fragment.requireActivity().supportFragmentManager.popBackStack()
            }
        }
    }
}
