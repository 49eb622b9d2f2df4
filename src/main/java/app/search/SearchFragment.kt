package app.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import app.compose.bridge.Composables
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import org.openedx.app.AppRouter

/**
 * The search of a course's discussion threads: the results of the query as it is typed, paged; a result opens its
 * thread. The screen is the first commit's ContentLambda (kind 0: the theme around kind 1, which reads the view model).
 */
class SearchFragment : Fragment() {
    val viewModel: SearchViewModel by viewModel { parametersOf(requireArguments().getString(ARG_COURSE_ID).orEmpty()) }
    val router: AppRouter by inject()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        lifecycle.addObserver(viewModel)
        return ComposeView(requireContext()).apply {
            setContent(Composables.content(composableLambdaInstance(0, true, ContentLambda(this@SearchFragment, 0))))
        }
    }

    companion object {
        private const val ARG_COURSE_ID = "courseId"

        fun newInstance(courseId: String) = SearchFragment().apply {
            arguments = Bundle().apply { putString(ARG_COURSE_ID, courseId) }
        }
    }
}
