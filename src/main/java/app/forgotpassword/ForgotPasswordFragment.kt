/*
 * Hosts the forgot-password screen in a fragment. onCreateView returns a ComposeView that shows a
 * composable lambda built around ForgotPasswordRoot with this fragment. Its composition is
 * disposed when the view tree's lifecycle owner is destroyed.
 */
package app.forgotpassword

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

class ForgotPasswordFragment : Fragment() {

    /**
     * The view model is created lazily with no synchronization, so it must be read from one thread
     * only.
     */
    @JvmField
    val viewModelLazy: Any = lazy(LazyThreadSafetyMode.NONE, ViewModelFactory(16, this, OwnerRef(19, this)))

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent(Composables.content(composableLambdaInstance(-1027588027, true, ForgotPasswordRoot(this@ForgotPasswordFragment, 0))))
        }
    }
}
