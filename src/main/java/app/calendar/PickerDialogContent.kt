/*
 * Shows the calendar picker ActionDialog with the view model's calendars. The dialog type comes
 * from the fragment arguments. For as long as the composition lives, two collectors run side by
 * side: one passes uiMessage values to a PageCollector on the ComposeView, and the other dismisses
 * the fragment on each refreshEvents value.
 */
package app.calendar

import android.os.Build
import android.os.Parcelable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import app.calendar.CalendarViewModel as PickerViewModel
import app.calendar.SaveMode as DialogType
import app.theme.AppTheme
import org.koin.androidx.compose.koinViewModel

@Composable
fun PickerDialogContent(composeView: ComposeView, fragment: PickerDialogFragment) {
    AppTheme(
        false,
        content = {
            PickerDialogBody(
                composeView = composeView,
                fragment = fragment,
            )
        },
    )
}

@Composable
private fun PickerDialogBody(composeView: ComposeView, fragment: PickerDialogFragment) {
    val viewModel: PickerViewModel = koinViewModel()
    // Keyed on Unit, each effect starts once when composed and is cancelled when the composition
    // leaves, which ends its collection.
    LaunchedEffect(Unit) {
        ShowEventsCollector(
            viewModel = viewModel,
            composeView = composeView,
        ).run()
    }
    LaunchedEffect(Unit) {
        PickerFragmentCollector(
            viewModel = viewModel,
            fragment = fragment,
        ).run()
    }
    val bundle = fragment.requireArguments()
    // A missing or wrong-typed ARG_DIALOG_TYPE falls back to CREATE_NEW.
    val dialogType: DialogType = (if (Build.VERSION.SDK_INT >= 33) {
        bundle.getParcelable("ARG_DIALOG_TYPE", DialogType::class.java)
    } else {
        bundle.getParcelable<Parcelable>("ARG_DIALOG_TYPE") as? DialogType
    }) ?: DialogType.CREATE_NEW
    val calendars by viewModel.calendars.collectAsState()
    val hasGoogleCalendarApp by viewModel.hasGoogleCalendarApp.collectAsState()

    ActionDialog(
        status = dialogType,
        items = calendars,
        dismissable = hasGoogleCalendarApp,
        onClose = remember(fragment) { { fragment.dismiss() } },
        onSelect = remember(viewModel) { viewModel::onSwitch },
        onAction = remember(viewModel) { viewModel::onCreate },
    )
}
