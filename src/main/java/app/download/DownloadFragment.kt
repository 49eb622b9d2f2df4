/*
 * Hosts the downloads screen: a ComposeView that renders DownloadContent, backed by a
 * DownloadViewModel that ViewModelFactory supplies on first access.
 */
package app.download

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import app.di.ViewModelFactory
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.feedback.OwnerRef

class DownloadFragment : Fragment() {

    /**
     * NONE skips locking, so the first access must come from one thread; the getter's cast throws
     * if the factory returns another type.
     */
    private val viewModelLazy : Lazy<Any?> = lazy(LazyThreadSafetyMode.NONE, ViewModelFactory(20, this, OwnerRef(26, this)))

    val viewModel: DownloadViewModel
        get() = viewModelLazy.value as DownloadViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registers the view model with the fragment's lifecycle, not the view's, so it follows
        // the fragment across view recreation.
        lifecycle.addObserver(viewModel)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val context = requireContext()
        val composeView = ComposeView(context)
        val strategy = ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        composeView.setViewCompositionStrategy(strategy)
        composeView.setContent {
            DownloadContent(this)
        }
        return composeView
    }
}
