/*
 * Holds the calendar picker's state: the loaded calendars, a refresh signal, and whether an app
 * other than Google Calendar can insert events. On construction it starts loading calendars in
 * viewModelScope through LoadCalendarsAction, which fills the calendars flow. The action classes
 * in this package receive the view model itself and use its public managers, settings and flows,
 * so these constructor properties are their shared state. Creating and switching calendars are
 * handed to SwitchLambda and LambdaDispatcher2 along with this view model.
 */
package app.calendar

import android.content.Intent
import android.provider.CalendarContract
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import app.calendar2.CalendarManager
import app.course.cache.LambdaDispatcher2
import app.functions.SwitchLambda
import app.events.LoadEventsUseCase
import app.model.PerformFlingContinuation
import app.network.NetworkMonitor
import resources.ResourceStrings
import app.prefs2.EventSource
import app.sync.EventSyncer
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class CalendarViewModel(
    val calendarManager: CalendarManager,
    val settings: EventSource,
    val eventLogger: EventSyncer,
    val interactionGate: LoadEventsUseCase,
    val networkMonitor: NetworkMonitor,
    val resourceStrings: ResourceStrings
) : BaseViewModel(resourceStrings) {

    /**
     * Emits true after a calendar is created or selected; with no replay, a value emitted while
     * nothing collects is dropped.
     */
    val refreshEvents = MutableSharedFlow<Boolean>()
    /**
     * Starts empty and is replaced as a whole by LoadCalendarsAction; a list that cannot be read
     * arrives as empty, not null.
     */
    val calendars = MutableStateFlow<List<PerformFlingContinuation>>(emptyList())

    // True when an app other than Google Calendar can insert calendar events.
    val hasGoogleCalendarApp = MutableStateFlow(
        CalendarContract.Events.CONTENT_URI
            .let { Intent(Intent.ACTION_INSERT).setData(it) }
            .let { calendarManager.context.packageManager.queryIntentActivities(it, 0) }
            .any { it.activityInfo.packageName != "com.google.android.calendar" }
    )

    init {
        viewModelScope.launch {
            LoadCalendarsAction(this@CalendarViewModel)()
        }
    }

    /** The picker's OK (`SwitchLambda` kind 6): a new local calendar; a blank name takes the default title. */
    fun onCreate(title: String, color: ColorSource) {
        SwitchLambda(6, this)(title.ifBlank { PickerDialogFragment.buildTitle(calendarManager.context) }, color)
    }

    /** The picker's choice of an account calendar (`LambdaDispatcher2` kind 15). */
    fun onSwitch(calendar: Any?) {
        // The cast throws if the argument is null or is not a PerformFlingContinuation.
        LambdaDispatcher2(15, this)((calendar as PerformFlingContinuation).id)
    }
}
