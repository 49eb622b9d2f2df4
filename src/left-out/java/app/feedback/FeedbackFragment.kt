/*
 * Shows a Compose dialog whose content launches checkInAppReview in the fragment's lifecycle scope
 * when positive is false. The view model is built lazily on first read.
 */
package app.feedback

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

// The parts of FeedbackFragment that stay out: checkInAppReview and FeedbackViewModel are declared nowhere.
class FeedbackFragment : RatingDialogFragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val context = requireContext()
        return ComposeView(context)
            .also {
                it.setContent {
                    AlertDialogs(false) {
                        if (!positive) {
                            // Tying the coroutine to lifecycleScope cancels the review check once
                            // the fragment's lifecycle is destroyed.
                            lifecycleScope.launch {
                                checkInAppReview()
                            }
                        }
                    }
                }
            }
    }

    /**
     * SYNCHRONIZED makes concurrent first reads share one FeedbackViewModel, created once under a
     * lock.
     */
    private val viewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { FeedbackViewModel(this) }
}
