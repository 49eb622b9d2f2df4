/*
 * Holds the pieces of the external link flow: a confirmation composable shown before the app is
 * left, and a Fragment extension that hands a URL to whatever activity can view it.
 * ConfirmAlert.Show finds the DialogFragment that hosts its view, runs the chosen callback and
 * then dismisses that dialog, so it has to be composed inside a DialogFragment. launchWebLink
 * builds an ACTION_VIEW intent with a Referer header and reports the outcome through one of its
 * two callbacks. The two enums supply the event names and parameter keys used for analytics.
 */
package app.course.ui

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Browser
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.findFragment
import app.theme.appColors
import app.theme.appShapes
import app.theme.appTypography
import org.openedx.app.R

/** The external link dialog's analytics events. */
enum class AnalyticsEvent(val eventName: String, val biValue: String) {
    /**
     * Each constant pairs a readable event name with a snake_case value for the same event.
     */
    EXTERNAL_LINK_OPENING_ALERT("External:Link Opening Alert", "external_link_opening_alert"),
    LINK_OPENING_HANDOFFS("External:Link Opening Handoffs", "link_opening_handoffs"),
}

/** The keys and values of the external link dialog's analytics parameters. */
enum class DialogAction(val key: String) {
    NAME("name"), CATEGORY("category"), DISCOVERY("discovery"), URL("url"), SCREEN_NAME("screen_name"), ACTION("action")
}

/** Asks before leaving the app: [onDismiss] stays, [onConfirm] goes on; either closes the dialog that shows it. */
object ConfirmAlert {
    @Composable
    fun Show(title: String, message: String, onDismiss: () -> Unit, onConfirm: () -> Unit) {
        // findFragment throws if this view belongs to no fragment, and the type argument requires
        // that fragment to be a DialogFragment, so Show works only inside one.
        val dialog = LocalView.current.findFragment<DialogFragment>()
        Surface(shape = MaterialTheme.appShapes.dialogShape, color = MaterialTheme.appColors.colorScheme.surface) {
            Column(Modifier.padding(24.dp), Arrangement.spacedBy(12.dp)) {
                Text(title, color = MaterialTheme.appColors.textPrimary, style = MaterialTheme.appTypography.titleMedium)
                Text(message, color = MaterialTheme.appColors.textSecondary, style = MaterialTheme.appTypography.bodyMedium)
                Row(Modifier.align(Alignment.End)) {
                    // The callback runs before dismiss, so the caller acts on the choice while the
                    // dialog is still attached.
                    TextButton({ onDismiss(); dialog.dismiss() }) { Text(stringResource(R.string.course_offline_dismiss)) }
                    TextButton({ onConfirm(); dialog.dismiss() }) { Text(stringResource(R.string.external_link_open)) }
                }
            }
        }
    }
}

/** Opens [url] in the device's browser, naming [lastViewedUrl] as the page it came from. */
fun Fragment.launchWebLink(url: String, lastViewedUrl: String, onUrlOpened: () -> Unit, onUrlNotOpened: () -> Unit) {
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        .putExtra(Browser.EXTRA_HEADERS, Bundle().apply { putString("Referer", lastViewedUrl) })
    try {
        // startActivity throws ActivityNotFoundException when no installed app handles the intent,
        // so onUrlOpened runs only after a successful hand-off.
        startActivity(intent)
        onUrlOpened()
    } catch (e: ActivityNotFoundException) {
        // Only this exception is caught; anything else thrown by startActivity reaches the caller.
        onUrlNotOpened()
    }
}
