package app.ui3

import android.content.Context
import android.view.View

/** The factory of an AndroidView that shows a view already built; mode 2 is WebScreen.WebViewHost's web view. */
class WebViewCallback(val view: View, val mode: Int) : (Context) -> View {
    override fun invoke(context: Context): View = view
}
