/*
 * Provides the building blocks of the rating and feedback dialogs, and the file's top-level
 * functions compile into a JVM class named DataStoreHolder. AppDialog puts content on a themed
 * rounded surface. DialogBody stacks a centred title, an optional message and the caller's
 * content. DialogButtons pairs "not now" with a confirm button. RatingContent, NotNowContent and
 * ReviewOption each fill DialogBody and end with DialogButtons. The state the caller hands in, a
 * star count or the feedback text, decides when confirm is enabled.
 */
@file:JvmName("DataStoreHolder")

package app.feedback

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme.AppTheme
import app.theme.appColors
import org.openedx.app.R

/** The rating dialogs' frame: the app's theme on a rounded surface. */
@Composable
fun AppDialog(dark: Boolean, content: @Composable () -> Unit) {
    AppTheme(dark) {
        // The background colour is read inside AppTheme, so it follows the dark or light scheme
        // that dark selects.
        Surface(shape = MaterialTheme.shapes.large, color = MaterialTheme.appColors.colorScheme.background) { content() }
    }
}

@Composable
private fun DialogBody(title: String, message: String?, content: @Composable () -> Unit) {
    // The body has 32dp padding all round and 20dp between its children, all centred horizontally.
    Column(
        Modifier.fillMaxWidth().padding(32.dp),
        verticalArrangement = Arrangement.spacedBy(20.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(title, style = MaterialTheme.typography.titleLarge, textAlign = TextAlign.Center)
        // A null message adds no child, so spacedBy leaves no empty gap between the title and the
        // content.
        if (message != null) Text(message, textAlign = TextAlign.Center)
        content()
    }
}

@Composable
private fun DialogButtons(notNow: () -> Unit, confirm: String, confirmTag: String, enabled: Boolean, onConfirm: () -> Unit) {
    Row(horizontalArrangement = Arrangement.spacedBy(24.dp)) {
        // Not now is always enabled; only the confirm button follows enabled.
        OutlinedButton(notNow, Modifier.testTag("btn_not_now")) { Text(stringResource(R.string.feedback_not_now)) }
        // confirmTag gives each dialog's confirm button its own test tag.
        Button(onConfirm, Modifier.testTag(confirmTag), enabled = enabled) { Text(confirm) }
    }
}

/** The rating dialog's body: 1 to 5 stars; submit is enabled once a star is chosen. */
@Composable
fun RatingContent(modifier: Modifier?, state: MutableIntState, onNotNow: () -> Unit, onSubmit: () -> Unit) {
    DialogBody(
        stringResource(R.string.rating_title, stringResource(R.string.app_name)),
        stringResource(R.string.rating_message),
    ) {
        // A null modifier falls back to a plain Modifier, and the vertical padding is applied
        // after the caller's modifier.
        Row((modifier ?: Modifier).padding(vertical = 12.dp)) {
            for (star in 1..5) {
                // Tapping star n sets the rating to n, so tapping 3 after 5 lowers it to 3.
                TextButton({ state.intValue = star }, Modifier.testTag("star_$star")) {
                    // Stars up to the current value are filled: a value of 3 gives ★★★☆☆, and 0
                    // gives five empty stars.
                    Text(if (star <= state.intValue) "★" else "☆", style = MaterialTheme.typography.headlineMedium)
                }
            }
        }
        // Submit stays disabled while intValue is 0, that is, until a star is chosen.
        DialogButtons(onNotNow, stringResource(R.string.rating_submit), "btn_submit", state.intValue > 0, onSubmit)
    }
}

/** The written feedback's body: the text, and share only with text. */
@Composable
fun NotNowContent(modifier: Modifier?, state: MutableState<String>, onNotNow: () -> Unit, onShare: () -> Unit) {
    DialogBody(stringResource(R.string.feedback_title), stringResource(R.string.feedback_message)) {
        // Each keystroke writes the new text into state, and the caller's modifier is appended
        // after the test tag.
        TextField(state.value, { state.value = it }, Modifier.fillMaxWidth().testTag("tf_feedback").then(modifier ?: Modifier))
        // Share is enabled for any non-empty text.
        DialogButtons(onNotNow, stringResource(R.string.feedback_share), "btn_share_feedback", state.value.isNotEmpty(), onShare)
    }
}

/** The positive rating's dialog: a thank-you, the text where shown, and the store's review. */
@Composable
fun ReviewOption(header: String?, text: String, showText: Boolean, onDismiss: () -> Unit, onReview: () -> Unit) {
    // A null header falls back to review_title; when showText is false the message is null,
    // leaving only the title and buttons.
    DialogBody(header ?: stringResource(R.string.review_title), if (showText) text else null) {
        // The rate button is always enabled; the other button runs onDismiss.
        DialogButtons(onDismiss, stringResource(R.string.review_rate), "btn_rate_store", true, onReview)
    }
}
