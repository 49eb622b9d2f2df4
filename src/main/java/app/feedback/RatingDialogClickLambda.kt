/*
 * Click handler for the rating dialog, choosing its branch by kind. Kind 0 persists the rating,
 * sends a NOT_NOW event and dismisses. Any other kind sends a SUBMIT event, dismisses, then opens
 * a follow-up dialog chosen by the rating.
 */
package app.feedback

import androidx.core.os.bundleOf
import androidx.compose.runtime.MutableIntState

class RatingDialogClickLambda(
    val dialog: RatingDialogFragment2,
    val state: MutableIntState,
    val kind: Int
) : () -> Unit {
    override fun invoke() {
        when(kind) {
            0 -> {
                // The rating is read from state at click time, not when the handler was built.
                val newRating = state.intValue
                dialog.run {
                    persistRating()
                    sendRatingEvent(newRating, NotNowAction.NOT_NOW.key)
                    dismiss()
                }
            }
            else -> {
                val newRating = state.intValue
                dialog.run {
                    sendRatingEvent(newRating, NotNowAction.SUBMIT.key)
                    dismiss()

                    // A rating of 4 or 5 opens FeedbackFragment; 3 or less opens NotNowDialog.
                    if (newRating > 3) {
                        FeedbackFragment()
                            .apply {
                                arguments = bundleOf(
                                    "is_feedback_positive" to true,
                                )
                            }
                            .show(
                                requireActivity().supportFragmentManager,
                                FeedbackFragment::class.simpleName,
                            )
                    } else {
                        NotNowDialog().show(
                            requireActivity().supportFragmentManager,
                            NotNowDialog::class.simpleName
                        )
                    }
                }
            }
        }
    }

}
