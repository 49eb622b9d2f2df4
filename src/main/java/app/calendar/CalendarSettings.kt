/*
 * Provides the calendar sync settings UI: the colours a new calendar may take, the settings
 * screen, and the dialog shown when calendar permissions were refused. The screen reads its state
 * from the settings store's flow through Koin-injected services and writes back through them.
 * While no calendar id is stored, it shows a set-up button that asks for permissions; otherwise a
 * switch either starts sync or opens the disable dialog. A text button routes to the courses to
 * sync.
 */
package app.calendar

import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.DialogFragment
import app.calendar2.CalendarManager
import app.prefs2.EventSource
import app.prefs2.PrefKeys
import app.sync.EventSyncer
import app.theme.AppTheme
import org.koin.compose.koinInject
import org.openedx.app.R

/** The colours that a new calendar may take: ARGB and the name that the picker shows. */
enum class ColorSource(val color: Long, val titleRes: Int) {
    ACCENT(0xFF3C68FF, R.string.color_accent), GREEN(0xFF2E7D32, R.string.color_green),
    ORANGE(0xFFEF6C00, R.string.color_orange), RED(0xFFC62828, R.string.color_red);

    /**
     * toInt keeps the low 32 bits, so the packed ARGB long becomes Android's signed colour int:
     * 0xFF3C68FF gives -12818177.
     */
    fun calendarColor(): Int = color.toInt()
}

/**
 * The calendar sync settings that [HostFragment] shows: without a calendar, the button that asks for the
 * calendar permissions (then `CallbackDispatcher` kind 3 opens the picker); with one, its sync switch (off asks
 * through [EventDialogFragment]).
 */
@Composable
fun CalendarSettingsScreen(host: HostFragment) = AppTheme(false) {
    val settings: EventSource = koinInject()
    val syncer: EventSyncer = koinInject()
    val manager: CalendarManager = koinInject()
    val koinRouter: org.openedx.app.AppRouter = koinInject()
    // The flow starts at null, so until the store's first read both values below fall back to
    // their defaults.
    val prefs by settings.getSettingsStore().data.collectAsState(null)
    // -1 marks no calendar chosen. It is also the value before the first read, so the set-up
    // button can show briefly.
    val calendarId = prefs?.get(PrefKeys.calendarId) ?: -1L
    val enabled = prefs?.get(PrefKeys.isCalendarSyncEnabled) ?: true
    Surface(Modifier.fillMaxWidth()) {
        Column(Modifier.padding(24.dp), verticalArrangement = Arrangement.spacedBy(16.dp)) {
            Text(stringResource(R.string.calendar_sync_title), style = MaterialTheme.typography.titleLarge)
            Text(stringResource(R.string.calendar_sync_description))
            if (calendarId == -1L) {
                Button({ host.resultLauncher.launch(manager.calendarPermissions) }) {
                    Text(stringResource(R.string.calendar_sync_set_up))
                }
            } else {
                Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                    Text(stringResource(R.string.calendar_sync_switch), Modifier.weight(1f))
                    // The switch only mirrors the stored flag. Turning it on writes the flag and
                    // starts the syncer; turning it off writes nothing here, so the switch stays
                    // on until the flag changes.
                    Switch(enabled, { on ->
                        if (on) {
                            settings.put(PrefKeys.isCalendarSyncEnabled, true)
                            syncer.start()
                        } else {
                            // Its body reads its arguments; this screen holds no ARG_CALENDAR_DATA to hand it.
                            EventDialogFragment().apply { arguments = Bundle() }
                                .show(host.requireActivity().supportFragmentManager, "DisableCalendarSyncDialogFragment")
                        }
                    }, Modifier.testTag("calendar_sync_switch"))
                }
            }
            // This button shows in both branches. The router gets the activity's fragment manager,
            // not the host's child manager.
            TextButton({ koinRouter.navigateToCoursesToSync(host.requireActivity().supportFragmentManager) }) {
                Text(stringResource(R.string.courses_to_sync_title))
            }
        }
    }
}

/** The calendar permissions were denied: the dialog opens the app's system settings. */
class CalendarAccessDialogFragment : DialogFragment() {
    /**
     * The positive button opens this app's page in the system settings through a package: URI. The
     * negative button has no listener and just dismisses the dialog.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = AlertDialog.Builder(requireContext())
        .setMessage(R.string.calendar_access_denied)
        .setPositiveButton(R.string.calendar_open_settings) { _, _ ->
            startActivity(
                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", requireContext().packageName, null))
            )
        }
        .setNegativeButton(R.string.calendar_cancel, null)
        .create()
}
