/*
 * A Fragment whose view is a ComposeView that renders CalendarSettingsScreen for itself.
 */
package app.calendar

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.activity.result.contract.ActivityResultContracts
import app.dispatch.CallbackDispatcher

class HostFragment : Fragment() {
  /**
   * Registered as a property initializer because launchers must be registered before the fragment
   * is created.
   */
  val resultLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions(), CallbackDispatcher(3, this)::b)

  override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View {
    val context = this.requireContext()
    return ComposeView(context).apply {
      // The composition is disposed with the fragment's view lifecycle rather than with the
      // fragment's own lifecycle.
      setViewCompositionStrategy(androidx.compose.ui.platform.ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
      setContent { CalendarSettingsScreen(this@HostFragment) }
    }
  }
}
