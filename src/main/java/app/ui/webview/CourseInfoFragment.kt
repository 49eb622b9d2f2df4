/*
 * Hosts the course info screen in a ComposeView. newInstance stores path_id and info_type in the
 * arguments. A Koin view model delegate is created at construction but resolved only on first
 * read, at which point it turns those arguments into parameters. onCreateView sets the screen's
 * themed content lambda.
 */
package app.ui.webview

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.runtime.internal.composableLambdaInstance
import app.compose.bridge.Composables
import courseinfo.CourseInfoViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.ParametersHolder

class CourseInfoFragment : Fragment() {
    val viewModelDelegate: Any

    init {
        val parameters = CourseInfoCallbacks(this, 0)
        // The parameters lambda runs only when the lazy delegate is first read, so the arguments
        // must be set before viewModel() is first called.
        viewModelDelegate = viewModel<CourseInfoViewModel>(parameters = { parameters() as ParametersHolder })
    }

    /**
     * Reading the delegate's value creates the view model on the first call and returns the same
     * instance afterwards.
     */
    fun viewModel(): CourseInfoViewModel = (viewModelDelegate as Lazy<*>).value as CourseInfoViewModel

    val viewModel: CourseInfoViewModel get() = viewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context: Context = requireContext()
        val composeView = ComposeView(context)
        // The composition is disposed when the view tree's lifecycle is destroyed, not when the
        // fragment is detached.
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        composeView.setContent(Composables.content(composableLambdaInstance(-479386627, true, CourseInfoScreenContent(this, composeView, 0))))
        return composeView
    }

    companion object {
        /**
         * Creating the fragment through this factory is what sets the arguments the view model
         * parameters read.
         */
        fun newInstance(pathId: String, infoType: String) = CourseInfoFragment().apply {
            arguments = Bundle().apply {
                putString("path_id", pathId)
                putString("info_type", infoType)
            }
        }
    }
}
