/*
 * Opens the user's email app with a prepared message. sendFeedback appends the Android version,
 * app version and device model to the feedback text. It passes that body, with the feedback
 * subject, to sendEmail, which launches a chooser of mailto: handlers.
 */
package app.common

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.widget.Toast
import org.openedx.app.R

object FeedbackMailer {

    fun sendEmail(
        context: Context?,
        to: String,
        subject: String?,
        body: String?,
    ) {
        // ACTION_SENDTO with a mailto: URI limits the chooser to apps that handle email. The
        // recipient goes in as a one-element array.
        val intent = Intent(Intent.ACTION_SENDTO).apply {
            data = Uri.parse("mailto:")
            putExtra(Intent.EXTRA_EMAIL, arrayOf(to))
            putExtra(Intent.EXTRA_SUBJECT, subject)
            putExtra(Intent.EXTRA_TEXT, body)
        }

        try {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            if (context != null) {
                // NEW_TASK on the chooser lets a non-Activity context start it. A null context
                // launches nothing and shows no message.
                context.startActivity(Intent.createChooser(intent, context.getString(R.string.send_email_prompt))
                    .apply { addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) })
            }

        } catch (exception: ActivityNotFoundException) {
            exception.printStackTrace()
            // When no app can take the chooser, a short toast reports it, but only if a context
            // exists.
            context?.let {
                Toast.makeText(it, it.getString(R.string.no_email_app_found), Toast.LENGTH_SHORT).show()
            }
        }
    }

    fun sendFeedback(context: Context, feedbackEmailAddress: String, feedback: String = "", versionName: String?) {
        // String concatenation turns a null versionName into the text null.
        val bodyWithDeviceInfo: String = feedback + "\n\n" +
                context.getString(R.string.android_version) + " " + Build.VERSION.RELEASE + "\n" +
                context.getString(R.string.app_version) + " " + versionName + "\n" +
                context.getString(R.string.device_model) + " " + Build.MODEL

        sendEmail(
            context,
            feedbackEmailAddress,
            context.getString(R.string.feedback),
            bodyWithDeviceInfo
        )
    }
}
