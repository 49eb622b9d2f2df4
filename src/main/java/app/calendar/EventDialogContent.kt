/*
 * Renders the delete-calendar dialog in AppTheme, driven by the view model's delete state. The
 * calendar data comes from the fragment arguments. The fragment dismisses itself once the state
 * reaches DELETED.
 */
package app.calendar

import android.os.Build
import android.os.Parcelable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import app.calendar.StatefulViewModel as EventsViewModel
import app.dialogs.DeleteDialogs
import app.model.PerformFlingContinuation as CalendarData
import app.theme.AppTheme
import org.koin.androidx.compose.koinViewModel

@Composable
fun EventDialogContent(dialogFragment: EventDialogFragment) {
    AppTheme(
        false,
        content = {
            EventDialogBody(dialogFragment = dialogFragment)
        },
    )
}

@Composable
private fun EventDialogBody(dialogFragment: EventDialogFragment) {
    val viewModel: EventsViewModel = koinViewModel()
    val deleteState by viewModel.state.collectAsState()

    // Keyed on deleteState, so the effect restarts on each state change and dismisses once
    // DeleteEventsCoroutine sets DELETED.
    LaunchedEffect(deleteState) {
        if (deleteState == DeleteState.DELETED) {
            dialogFragment.dismiss()
        }
    }

    val bundle = dialogFragment.requireArguments()
    // API 33 and later use the typed lookup; older versions use a safe cast. A missing key or
    // wrong type gives null either way.
    val calendarData: CalendarData? = if (Build.VERSION.SDK_INT >= 33) {
        bundle.getParcelable("ARG_CALENDAR_DATA", CalendarData::class.java)
    } else {
        bundle.getParcelable<Parcelable>("ARG_CALENDAR_DATA") as? CalendarData
    }
    // remember keeps the same lambda across recompositions. Confirming only dismisses; the delete
    // itself is not started here.
    val onConfirm = remember(dialogFragment) { { dialogFragment.dismiss() } }
    val onDismiss = remember(viewModel) { viewModel::onDismissRequest }
    DeleteDialogs.DeleteCalendarDialog(
        accounts = null,
        eventSource = calendarData,
        isDeleting = deleteState == DeleteState.DELETING,
        onConfirm = onConfirm,
        onDismiss = onDismiss,
    )
}
