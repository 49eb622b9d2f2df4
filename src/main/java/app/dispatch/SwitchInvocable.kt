/*
 * Handles opcode 10, opcode 24 and every other opcode on two captured values: sending feedback
 * from a dialog, calling a one-argument function, or updating a text field state.
 */
package app.dispatch

import androidx.compose.ui.text.input.TextFieldValue
import app.common.FeedbackMailer
import app.feedback.NotNowAction
import app.feedback.NotNowDialog
import androidx.compose.runtime.MutableState

/** Function carrying two references and an opcode that selects the work done in [invoke]. */
class SwitchInvocable(
    private val opcode: Int,
    private val first: Any?,
    private val second: Any?,
) : () -> Any? {
    @Suppress("UNCHECKED_CAST", "FunctionName")
    override fun invoke(): Any? = when (opcode) {
        10 -> {
            val dialog = first as NotNowDialog
            val feedbackState = second as MutableState<*>
            val feedback = feedbackState.value as String
            // The event, dismissal, persisted rating and flag all come before mailing, so they
            // already hold even if sending throws.
            dialog.sendRatingEvent(0, NotNowAction.SHARE_FEEDBACK.key)
            dialog.dismiss()
            dialog.persistRating()
            dialog.feedbackShared = true
            val ctx = dialog.requireContext()
            val email = (dialog.config.value).getString("FEEDBACK_EMAIL_ADDRESS")
            val versionName = (dialog.settings.value).versionName
            FeedbackMailer.sendFeedback(ctx, email, feedback, versionName)
            Unit
        }
        24 -> {
            (first as (Any?) -> Unit)(second)
            Unit
        }
        else -> {
            val newValue = first as TextFieldValue
            val textFieldState = second as MutableState<TextFieldValue>
            // The state is written only when selection or composition differ; new text that keeps
            // the same selection and composition is not stored.
            if (newValue.selection != textFieldState.value.selection ||
                newValue.composition != textFieldState.value.composition
            ) {
                textFieldState.value = newValue
            }
            Unit
        }
    }
}
