/*
 * Fragment whose view is a ComposeView with empty content. The composition is disposed when the
 * view tree's lifecycle is destroyed, so it follows the fragment's view, not the fragment itself.
 */
package app.ui.host

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment

import androidx.compose.ui.platform.ViewCompositionStrategy

class UpgradeRequiredFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)

            setContent { }
        }
    }

    companion object
}
