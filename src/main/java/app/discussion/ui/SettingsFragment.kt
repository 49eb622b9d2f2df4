package app.discussion.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.ParametersHolder

/** The post editor: a discussion or a question, its topic, title, body and follow; a created post returns to the list. */
class SettingsFragment : Fragment() {

    /** The view model of the course in the arguments (FragmentAction kind 0 gives its parameters). */
    @Suppress("UNCHECKED_CAST")
    val viewModel: ScreenState by viewModel(parameters = FragmentAction(this, 0) as () -> ParametersHolder)

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View {
        val context = requireContext()
        val view = ComposeView(context)
        view.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        val content: @Composable () -> Unit = { ScreenContentLambda(this) }
        view.setContent(content)
        // A fresh ComposeView is built on every call, so no view outlives its own onCreateView.
        return view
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
