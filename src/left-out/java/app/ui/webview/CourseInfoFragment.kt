package app.ui.webview

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import b1.h2_2
import factories.FactoryLambda
import providers.ProviderLambda

class CourseInfoFragment : Fragment() {
    val viewModelDelegate: Any

    init {
        val parameters = CourseInfoCallbacks(this, 0)
        val owner = ProviderLambda(15, this)
        // Using NONE means the view model is created without synchronization, on the first
        // viewModel() call rather than in init. It must therefore only be reached from one thread.
        viewModelDelegate = lazy(LazyThreadSafetyMode.NONE, FactoryLambda(this, owner, parameters, 6))
    }

    fun viewModel(): CourseInfoViewModel = (viewModelDelegate as Lazy<*>).value as CourseInfoViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context: Context = requireContext()
        val composeView = ComposeView(context)
        composeView.setViewCompositionStrategy(h2_2.b)
        // The kind 0 root adds the theme around the screen content.
        composeView.setContent(v0.c_2(CourseInfoScreenContent(this, composeView, 0), true, -479386627))
        return composeView
    }

    companion object
}
