package app.discussion.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.lifecycle.asFlow
import app.theme.AppTheme
import app.theme.appColors
import app.theme.appTypography
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.ParametersHolder
import org.openedx.app.R

/** The post editor: a discussion or a question, its title, body and follow; a created post returns to the list. */
class SettingsFragment : Fragment() {
    @Suppress("UNCHECKED_CAST")
    val viewModel: ScreenState by viewModel(parameters = FragmentAction(this, 0) as () -> ParametersHolder)

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View =
        ComposeView(requireContext()).apply { setContent { AppTheme(false) { Editor() } } }

    @androidx.compose.runtime.Composable
    private fun Editor() {
        val submitting by remember { viewModel.isSubmitting.asFlow() }.collectAsState(false)
        val posted by remember { viewModel.postResult.asFlow() }.collectAsState(null)
        val message by viewModel.uiMessage.collectAsState()
        val type = remember { mutableStateOf("discussion") }
        val title = remember { mutableStateOf("") }
        val body = remember { mutableStateOf("") }
        val follow = remember { mutableStateOf(false) }
        val submit = remember { PostSubmitCallback(this) }
        val topicList by viewModel.topicList.collectAsState()
        val topicId = requireArguments().getString("topicId", "")
        // The list's topic of the threads, else the last topic, else none.
        val topic = remember(topicList) {
            mutableStateOf(viewModel.topics().let { topics -> topics.firstOrNull { it.second == topicId } ?: topics.lastOrNull() ?: ("" to "") })
        }
        LaunchedEffect(posted) {
            if (posted != null) {
                parentFragmentManager.setFragmentResult(RESULT_POSTED, Bundle())
                FragmentAction(this@SettingsFragment, 1)()
            }
        }
        Column(Modifier.padding(16.dp).verticalScroll(rememberScrollState())) {
            Text(
                stringResource(R.string.discussion_new_post),
                style = MaterialTheme.appTypography.titleMedium, color = MaterialTheme.appColors.textPrimary,
            )
            Row {
                FilterChip(type.value == "discussion", { type.value = "discussion" }, { Text(stringResource(R.string.discussion_type_discussion)) })
                FilterChip(type.value == "question", { type.value = "question" }, { Text(stringResource(R.string.discussion_type_question)) }, Modifier.padding(start = 8.dp))
            }
            if (topicList.isNotEmpty()) {
                Text(stringResource(R.string.discussion_topic), Modifier.padding(top = 8.dp), style = MaterialTheme.appTypography.labelSmall)
                Row(Modifier.horizontalScroll(rememberScrollState())) {
                    for (item in topicList) {
                        FilterChip(topic.value == item, { topic.value = item }, { Text(item.first) }, Modifier.padding(end = 8.dp))
                    }
                }
            }
            OutlinedTextField(title.value, { title.value = it }, Modifier.fillMaxWidth(), label = { Text(stringResource(R.string.discussion_post_title)) })
            OutlinedTextField(body.value, { body.value = it }, Modifier.fillMaxWidth().padding(top = 8.dp), label = { Text(stringResource(R.string.discussion_post_body)) })
            Row(verticalAlignment = Alignment.CenterVertically) {
                Checkbox(follow.value, { follow.value = it })
                Text(stringResource(R.string.discussion_post_follow))
            }
            message?.let { Text(it.message, color = MaterialTheme.appColors.colorScheme.error) }
            if (submitting) {
                CircularProgressIndicator()
            } else {
                Button({ submit(type.value, topic.value.second, title.value, body.value, follow.value) }) {
                    Text(stringResource(R.string.discussion_post_submit))
                }
            }
        }
    }

    companion object {
        const val RESULT_POSTED = "discussion_posted"

        fun newInstance(courseId: String, topicId: String) = SettingsFragment().apply {
            arguments = Bundle().apply {
                putString("courseId", courseId)
                putString("topicId", topicId)
            }
        }
    }
}
