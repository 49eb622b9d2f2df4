/*
 * Shows dialogs inside AlertDialogs.Container. MessageDialog shows nothing when no message is
 * given. CounterDialog builds its dialog state once per account, passing 560 to c_2.q, then shows
 * the counter content.
 */
package app.courseinfo

import androidx.compose.foundation.layout.c_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.message.MessageData
import app.message.MessageItem
import app.sdk.handler.CounterState
import app.ui.helpers.AlertDialogs
import app.ui.helpers.SyncAccount
import app.ui.helpers.dialogStateOf
import x1.h_2

@Composable
fun MessageDialog(
    account: SyncAccount,
    message: MessageData?,
    onCloseClick: (Boolean) -> Unit,
    onDoneClick: () -> Unit,
) {
    if (message != null) {
        AlertDialogs.Container(false) {
            MessageDialogContent(message, account, onCloseClick, onDoneClick)
        }
    }
}

@Composable
fun CounterDialog(account: SyncAccount, counter: CounterState, onDismiss: (Boolean) -> Unit) {
    // Keying remember on account rebuilds the state only when the account changes.
    val dialogState = remember(account) {
        dialogStateOf(Modifier, 1.0f, account, c_2.q(Modifier, h_2.d, 560))
    }
    AlertDialogs.Container(false) {
        CounterDialogContent(dialogState, onDismiss, counter)
    }
}
