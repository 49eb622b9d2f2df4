/*
 * View model that sorts dated events into sections (past due, today, this week, next week,
 * upcoming) and publishes them through uiState. On creation it launches loadEvents, which shows
 * the repository's events as one unpaged set, and calls refresh(false), whose work runs in
 * UpdateStateLambda. applyEventsPage merges a loaded page into the grouped map and advances page
 * while the server reports more. A forced refresh restarts paging from page 1.
 */
package account.viewmodel

import androidx.lifecycle.viewModelScope

import app.agreement.AnalyticsParam
import app.agreement.AnalyticsTracker
import app.course.CourseNotifier
import app.dates.analytics.DatesAnalyticsEvent
import app.prefs2.EventSource
import base.BaseViewModel
import config.ConfigProvider
import dates.DateEvent
import dates.DatesSection
import dates.EventsPage
import interactor.CalendarInteractor
import org.openedx.app.AppRouter
import resources.ResourceStrings
import app.settings.ui2.isToday

import java.util.Calendar
import java.util.Date
import java.util.LinkedHashMap

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class CalendarViewModel(
    val router: AppRouter,
    val settings: EventSource,
    config: ResourceStrings,
    val interactor: CalendarInteractor,
    val analytics: AnalyticsTracker,
    val notifier: CourseNotifier,
    configProvider: ConfigProvider) : BaseViewModel(config) {

    var refreshJob: Job? = null
    var lastRefreshTime: Long = 0

    val uiState = MutableStateFlow(DatesUIState())

    val isFeatureEnabled = configProvider.isCalendarEnabled()

    // page of events to be loaded next
    var page = 1

    init {
        viewModelScope.launch {
            loadEvents()
        }
        refresh(false)
    }

    suspend fun loadEvents() {
        val events = interactor.repository.getEvents()
        // Turns paging off, because this path shows the repository's whole list at once.
        uiState.update { it.copy(canLoadMore = false, dates = groupByDate(events)) }
    }

    /**
     * A page after the first, outside a refresh, is merged into the current map; a refresh or page
     * 1 replaces the map. Example: page 2 holding one TODAY event adds it after the TODAY events
     * already shown.
     */
    fun applyEventsPage(response: EventsPage, isRefresh: Boolean) {
        uiState.update { state ->
            if (!isRefresh && page != 1) {
                // appends the new page to the already grouped events
                val newEvents = groupByDate(response.events)
                val events = state.dates.toMutableMap()
                for ((key, value) in newEvents) {
                    // Existing section lists are joined, not replaced, and a section new to the
                    // map goes after the old ones.
                    events[key] = (events[key] ?: emptyList()) + value
                }
                state.copy(dates = events)
            } else {
                state.copy(dates = groupByDate(response.events))
            }
        }
        // page advances only when a next page exists, so it always names the page to fetch next.
        if (response.next != null) {
            uiState.update { it.copy(canLoadMore = true) }
            page++
            return
        }
        uiState.update { it.copy(canLoadMore = false) }
    }

    fun groupByDate(events: List<DateEvent>): LinkedHashMap<DatesSection, MutableList<DateEvent>> {
        val now = Date()
        val calendar = Calendar.getInstance()
        calendar.time = now
        // A LinkedHashMap keeps sections in the order their first event appears in the input.
        return events.groupByTo(LinkedHashMap()) { event ->
            when {
                // Checked first, so any event earlier than now is PAST_DUE, even one earlier
                // today; TODAY gets only today's later events.
                event.date.before(now) -> DatesSection.PAST_DUE
                event.date.isToday() -> DatesSection.TODAY
                else -> {
                    val eventCalendar = Calendar.getInstance()
                    eventCalendar.time = event.date
                    val currentWeek = calendar.get(Calendar.WEEK_OF_YEAR)
                    val eventWeek = eventCalendar.get(Calendar.WEEK_OF_YEAR)

                    val currentYear = calendar.get(Calendar.YEAR)
                    val eventYear = eventCalendar.get(Calendar.YEAR)

                    // Weeks are compared by WEEK_OF_YEAR and YEAR from the default Calendar.
                    // Example: if now is in week 10, an event in week 11 of the same year is
                    // NEXT_WEEK. An event in week 1 of the following year is UPCOMING, even if it
                    // falls in the coming week.
                    when {
                        (currentWeek == eventWeek && currentYear == eventYear) -> DatesSection.THIS_WEEK
                        (currentYear == eventYear && eventWeek ==  currentWeek + 1) -> DatesSection.NEXT_WEEK
                        else -> DatesSection.UPCOMING
                    }
                }
            }
        }
    }

    fun trackEvent(
        bi: DatesAnalyticsEvent, ) {
        // params is empty, so the logged properties hold only the NAME entry.
        val params = emptyMap<String, Any?>()
        val event: String = bi.eventName
        val properties = buildMap<String, Any?> {
            put(AnalyticsParam.NAME.key(), bi.biValue)
            putAll(params)
        }
        analytics.logEvent(event, properties)
    }

    fun refresh(force: Boolean) {
        // A forced refresh sets page back to 1 and turns paging back on before the job starts.
        if(force) {
            uiState.update { it.copy(canLoadMore = true) }
            page = 1
        }
        // The job is kept so FetchEventsState can cancel it before starting a new one.
        refreshJob = viewModelScope.launch(block = UpdateStateLambda(this, force))
    }

    /** After a failed load: the dates that the pages loaded so far held. */
    fun fetchEvents() {
        viewModelScope.launch(block = LoadItemsLambda(this))
    }

    /** No date is past due: the shift banner stays hidden. */
    val hasNoPastDue: Boolean get() = uiState.value.dates[DatesSection.PAST_DUE].isNullOrEmpty()

    val isRefreshing: Boolean get() = uiState.value.isRefreshing

    companion object
}
