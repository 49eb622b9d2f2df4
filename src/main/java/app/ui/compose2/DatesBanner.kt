/*
 * Two unrelated composables for the dates screen share no state. One turns the message that a
 * UIMessageSource holds into a snackbar on the host the caller passes in. The other draws a card
 * offering to shift past-due dates, with dismiss and confirm buttons that call the caller's
 * callbacks.
 */
package app.ui.compose2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.core.UIMessageSource
import app.theme.appShapes
import app.theme.appTypography
import org.openedx.app.R

/** Shows the screen's message, when there is one, in the snackbar. */
@Composable
fun DatesRefresh(uiMessages: UIMessageSource, snackbarHostState: SnackbarHostState) {
    val message = uiMessages.uiMessage.collectAsState().value
    // The effect is keyed on the message, so it restarts only when the message changes.
    // Recompositions alone do not show the same snackbar again, and a null message shows nothing.
    LaunchedEffect(message) {
        message?.let { snackbarHostState.showSnackbar(it.message) }
    }
}

/** The banner that offers to shift the past-due dates. */
@Composable
fun ActionBanner(modifier: Modifier, onDismiss: () -> Unit, onConfirm: () -> Unit) {
    Card(modifier.padding(16.dp), shape = MaterialTheme.appShapes.cardShape) {
        Column(Modifier.padding(16.dp)) {
            Text(stringResource(R.string.dates_shift_banner), style = MaterialTheme.appTypography.bodyMedium)
            // The End arrangement puts both buttons at the card's right edge, with dismiss before
            // confirm.
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                TextButton(onDismiss) { Text(stringResource(R.string.dates_shift_dismiss)) }
                Button(onConfirm) { Text(stringResource(R.string.dates_shift_button)) }
            }
        }
    }
}
