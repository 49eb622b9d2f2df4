/*
 * Hosts the course info screen as a fragment whose whole view is a ComposeView showing
 * CourseDashboard. The view model comes from a lazy set up in init. Its parameters come from
 * FragmentAction variant 0, which reads courseId and info_type from the arguments, so those
 * arguments must be set before viewModel is first read. Dismissing tracks WHATS_NEW_DONE and then
 * closes through the parent fragment manager, the same steps as FragmentAction's other variant.
 */
package app.courseinfo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import feedback.FeedbackHolder
import login.ViewModelInitializer
import kotlin.LazyThreadSafetyMode
import kotlin.lazy

class CourseInfoFragment : Fragment() {

    private val viewModelLazy: Lazy<Any?>

    init {
        val parameters = FragmentAction(this, 0)
        val owner = FeedbackHolder(this)
        // NONE adds no locking, so the first reads of viewModel must come from one thread. That
        // first read runs the initializer, and later reads return the cached instance.
        viewModelLazy = lazy(LazyThreadSafetyMode.NONE, ViewModelInitializer(this, owner, parameters, 7))
    }

    val viewModel: CourseInfoViewModel
        get() = viewModelLazy.value as CourseInfoViewModel

    companion object {
        /**
         * Null values are stored as they are. FragmentAction then reads them back as null and
         * passes them on to parametersOf.
         */
        fun newInstance(courseId: String?, infoType: String?): CourseInfoFragment {
            return CourseInfoFragment().apply {
                arguments = bundleOf(
                    Pair("courseId", courseId),
                    Pair("info_type", infoType)
                )
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // The composition is disposed when the view tree's lifecycle is destroyed, not when
            // the view is detached.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                CourseDashboard(
                    viewModel = viewModel,
                    onDismiss = {
                        viewModel.trackEvent(WhatsNewEvent.WHATS_NEW_DONE, null)
                        viewModel.close(parentFragmentManager)
                    }
                )
            }
        }
    }
}
