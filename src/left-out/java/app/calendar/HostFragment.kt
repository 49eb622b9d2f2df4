package app.calendar

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import results.ResultHandler

class HostFragment : Fragment() {
  /**
   * registerForActivityResult must run before the fragment is created, hence the property
   * initializer.
   */
  val resultLauncher = registerForActivityResult(i.d_2(), ResultHandler(3, this))

  override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View {
    val context = this.requireContext()
    return ComposeView(context).apply {
      setViewCompositionStrategy(b1.h2_2.b)
      // Kind 0 applies the app theme around the bound screen.
      setContent { ScreenContent(this@HostFragment, 0).invoke() }
    }
  }
}
