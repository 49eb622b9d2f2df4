/*
 * Review dialog: clears the window background, wraps Compose content in AppDialog and shows a
 * ReviewOption whose text and text visibility follow the saved positive flag. The review button
 * calls openInAppReview, which opens the store page, records the app as positively rated and
 * dismisses the dialog. Dismissing without reviewing only closes the dialog.
 */
package app.feedback

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.prefs2.PrefKeys
import appstore.AppStoreUtils
import org.openedx.app.R

class FeedbackFragment : RatingDialogFragment() {
    companion object {}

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
                it.setContent {
                    AppDialog(false) {

                        // rememberSaveable keeps positive across recreation. FeedbackDialogAction(…, 0)
                        // supplies the first value.
                        val positive by rememberSaveable(
                            init = remember(this@FeedbackFragment) { FeedbackDialogAction(this@FeedbackFragment, 0) } as () -> MutableState<Boolean>
                        )
                        // Positive picks review_positive, otherwise review_negative; the same flag
                        // drives showText.
                        val reviewTextRes: Int = if (positive) R.string.review_positive else R.string.review_negative

                        // onReview is remembered per fragment, so recomposition passes the same
                        // function reference.
                        ReviewOption(
                            header = null,
                            text = stringResource(reviewTextRes),
                            showText = positive,
                            onDismiss = { dismiss() },
                            onReview = remember(this@FeedbackFragment) { this@FeedbackFragment::openInAppReview },
                        )
                    }
                }
            }
    }

    /**
     * The store's in-app review is a host service that cannot be had here: its stand-in is the
     * store's page of the app, opened by an intent. The app then counts as rated well.
     */
    fun openInAppReview() {
        AppStoreUtils.openAppStore(requireContext())
        // The flag is written before dismiss, so it is stored even though the dialog closes right
        // after.
        repository.value.put(PrefKeys.appWasPositiveRated, true)
        dismiss()
    }
}
