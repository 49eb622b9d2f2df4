package app.dialogs

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.model.PerformFlingContinuation as CalendarData
import org.openedx.app.R

object DeleteDialogs {
    /**
     * Turning the calendar sync off, as `EventDialogContent` calls it: [onConfirm] closes the dialog (Cancel) and
     * [onDismiss] deletes the synced dates (Turn off); both wait while [isDeleting]. Nothing in the build hands it
     * [accounts] or an [eventSource].
     */
    @Composable
    fun DeleteCalendarDialog(
        accounts: Any?,
        eventSource: CalendarData?,
        isDeleting: Boolean,
        onConfirm: () -> Unit,
        onDismiss: () -> Unit,
    ) {
        Surface(shape = MaterialTheme.shapes.large) {
            Column(Modifier.padding(24.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
                Text(stringResource(R.string.calendar_sync_off_message))
                Row {
                    TextButton(onConfirm, enabled = !isDeleting) { Text(stringResource(R.string.calendar_cancel)) }
                    TextButton(onDismiss, enabled = !isDeleting) { Text(stringResource(R.string.calendar_sync_off)) }
                }
            }
        }
    }
}
