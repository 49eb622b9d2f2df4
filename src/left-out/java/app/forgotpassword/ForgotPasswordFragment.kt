package app.forgotpassword

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.G_2
import composables.ComposableBlock
import factories.ViewModelCreator
import owners.OwnerProvider
import platform.CompositionStrategies

class ForgotPasswordFragment : G_2() {

    /**
     * The view model is built on first access with no synchronization, so it must only be read
     * from one thread.
     */
    @JvmField
    val viewModelLazy: Any = lazy(LazyThreadSafetyMode.NONE, ViewModelCreator(16, this, OwnerProvider(19, this)))

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // requireContext throws if the fragment is detached. The composition is disposed according
        // to the strategy set on the next line.
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(CompositionStrategies.DISPOSE_WITH_LIFECYCLE)
            setContent(ComposableBlock(ForgotPasswordRoot(this@ForgotPasswordFragment, 0), true, -1027588027))
        }
    }
}
