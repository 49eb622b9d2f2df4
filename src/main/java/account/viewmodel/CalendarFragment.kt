/*
 * Fragment that shows the calendar screen as Compose content and gets its CalendarViewModel lazily
 * through ViewModelFactory.
 */
package account.viewmodel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment

import app.compose.bridge.Composables
import app.di.ViewModelFactory
import app.feedback.OwnerRef

class CalendarFragment : Fragment() {

    /**
     * NONE mode skips locking, so the value must be read from one thread; here that is the main
     * thread, in lifecycle callbacks.
     */
    private val viewModelLazy = lazy(LazyThreadSafetyMode.NONE, ViewModelFactory(4, this, OwnerRef(4, this)))
    val viewModel: CalendarViewModel get() = viewModelLazy.value as CalendarViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reading the property forces the lazy to create the view model in onCreate, before any
        // view exists.
        viewModel
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // The composition is disposed when the view tree's lifecycle is destroyed, so it
            // follows the fragment's view rather than the fragment.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent(Composables.content(composableLambdaInstance(FLAGS, true, ContentLambda(this@CalendarFragment, 0))))
        }
    }

    companion object {
        const val FLAGS = 1385436461
    }
}
