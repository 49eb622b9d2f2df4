/*
 * Rating dialog that clears its window background, fills a ComposeView with SheetContentLambda
 * content, and logs a rating-dialog analytics event.
 */
package app.feedback

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.platform.ComposeView
import app.compose.bridge.Composables
import androidx.compose.ui.platform.ViewCompositionStrategy

class RatingDialogFragment2 (): RatingDialogFragment() {
    companion object {

    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val context = requireContext()
        return ComposeView(context)
            .also { dialog?.window?.setBackgroundDrawable(ColorDrawable(0x00000000)) }
            .also {
                it.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                // SheetContentLambda receives this fragment, so its content can reach the dialog
                // it belongs to.
                it.setContent(Composables.content(composableLambdaInstance(0, true, SheetContentLambda(this, 0))))
            }
            .also { view ->
                analytics.value.logEvent(
                    AnalyticsScreen.RATING_DIALOG.eventName,
                    buildMap {
                        // The event carries two parameters: the screen's biValue under NAME, and
                        // the APP_REVIEWS key under CATEGORY.
                        put(NotNowAction.NAME.key, AnalyticsScreen.RATING_DIALOG.biValue)
                        put(NotNowAction.CATEGORY.key, NotNowAction.APP_REVIEWS.key)
                    }
                )
            }
    }
}
