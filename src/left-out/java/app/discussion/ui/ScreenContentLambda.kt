package app.discussion.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.lifecycle.viewModelScope
import com.google.android.gms.internal.cast.A_2
import com.google.android.gms.internal.cast.Q5_2
import kotlinx.coroutines.launch
import theme.AppTheme

@Composable
fun ScreenContentLambda(fragment: SettingsFragment) {
    AppTheme(false) {
        val screenSize = Q5_2.K()
        val uiMessage by fragment.viewModel.uiMessage.collectAsState(null)
        val isSubmitting by fragment.viewModel.isSubmitting.observeAsState(false)
        val postResult by fragment.viewModel.postResult.observeAsState()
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
        A_2.d(
            screenSize,
            selectedTopic,
            fragment.viewModel.topics(),
            uiMessage,
            isSubmitting,
            remember(fragment) { PostSubmitCallback(fragment) },
            remember(fragment) { FragmentAction(fragment, 1) },
        )
        // This runs on every recomposition while postResult is non-null. Each pass launches
        // DataStoreHolder again and calls R again.
        if (postResult != null) {
            val viewModel = fragment.viewModel
            viewModel.viewModelScope.launch(
                block = DataStoreHolder(viewModel)
            )
            fragment.requireActivity().supportFragmentManager.R()
        }
    }
}
