package app.courseinfo

import Fd.t_2
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import b1.h2_2
import kotlin.LazyThreadSafetyMode
import kotlin.lazy

class CourseInfoFragment : Fragment() {

    /**
     * LazyThreadSafetyMode.NONE adds no locking, so viewModel must only be read from one thread.
     */
    private val viewModelLazy: Lazy<Any?>

    init {
        // Built during construction, before arguments exist. It reads them only when invoked, so
        // arguments must be set before viewModel is first read.
        val parameters = FragmentAction(this, 0)
        val owner = t_2(17, this)
        viewModelLazy = lazy(LazyThreadSafetyMode.NONE, Hf.d_2(this, owner, parameters, 7))
    }

    val viewModel: CourseInfoViewModel
        get() = viewModelLazy.value as CourseInfoViewModel

    companion object {
        /**
         * Null values are stored as they are. FragmentAction then reads them back as null and
         * passes them on to N7.g_2.B0.
         */
        fun newInstance(courseId: String?, infoType: String?): CourseInfoFragment {
            return CourseInfoFragment().apply {
                arguments = S0.f_2.J(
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
            setViewCompositionStrategy(h2_2.b)
            setContent {
                // onDismiss repeats FragmentAction's non-zero variant: first the done event, then
                // close with the parent fragment manager.
                CourseDashboard(
                    viewModel = viewModel,
                    onDismiss = {
                        viewModel.trackEvent(Yf.b_2.WHATS_NEW_DONE, null)
                        viewModel.close(parentFragmentManager)
                    }
                )
            }
        }
    }
}
