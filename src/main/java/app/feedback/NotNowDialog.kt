/*
 * Defines a rating dialog fragment that draws its content with Compose inside a ComposeView,
 * through DialogContentLambda. It looks up its config from Koin lazily and starts with
 * feedbackShared set to false.
 */
package app.feedback

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.compose.bridge.Composables
import config.ConfigProvider
import org.koin.java.KoinJavaComponent

/**
 * The written feedback after a rating of 3 or less (DialogContentLambda): not now (LambdaDispatcher kind 21) or
 * share the text by e-mail (SwitchInvocable kind 10).
 */
class NotNowDialog : RatingDialogFragment() {
    /**
     * Koin is queried only on the first read of config.value.
     */
    val config = lazy { KoinJavaComponent.get<ConfigProvider>(ConfigProvider::class.java) }
    var feedbackShared = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).also {
            // A fully transparent window background lets only the composable's rounded surface
            // show.
            dialog?.window?.setBackgroundDrawable(ColorDrawable(0x00000000))
            // The composition is disposed with the view tree's lifecycle, that is, with the
            // fragment's view.
            it.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            it.setContent(Composables.content(composableLambdaInstance(0, true, DialogContentLambda(this, 1))))
        }

    companion object
}
