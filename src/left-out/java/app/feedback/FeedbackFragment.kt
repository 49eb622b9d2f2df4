package app.feedback

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.lifecycleScope
import b1.h2_2
import kotlinx.coroutines.launch
import ui.AlertDialogs

class FeedbackFragment : RatingDialogFragment() {
    companion object

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val context = requireContext()
        // A transparent window background lets only the composed dialog show.
        return ComposeView(context)
            .also { dialog?.window?.setBackgroundDrawable(ColorDrawable(0x00000000)) }
            .also {
                it.setViewCompositionStrategy(h2_2.b)
                it.setContent {
                    AlertDialogs(false) {

                        // rememberSaveable keeps positive across recreation. FeedbackLambda(…, 0)
                        // supplies the first value.
                        val positive by rememberSaveable(
                            init = remember(this@FeedbackFragment) { FeedbackLambda(this@FeedbackFragment, 0) }
                        )
                        // positive selects both the text resource and whether that text is shown.
                        val see_play: Int = if (positive) 2131886464 else 2131886463

                        ReviewOption(
                            header = null,
                            text = stringResource(see_play),
                            showText = positive,
                            onDismiss = { dismiss() },
                            onReview = remember(this@FeedbackFragment) { this@FeedbackFragment::openInAppReview },
                        )
                        // The in-app review check runs only for non-positive feedback. It is tied
                        // to lifecycleScope, so it is cancelled when the fragment is destroyed.
                        if (!positive) {
                            lifecycleScope.launch {
                                checkInAppReview()
                            }
                        }
                    }
                }
            }
    }

    /**
     * Created once, on first access, under a lock.
     */
    private val viewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { FeedbackViewModel(this) }
}
