package app.sync

import app.calendar2.CalendarManager
import app.events.LoadEventsUseCase
import app.events.SyncEvent
import app.events.SyncedEvent
import app.prefs2.EventSource
import app.prefs2.PrefKeys
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/** A request to bring the device calendar in line with the settings. */
object SyncRequest

/**
 * Writes the user's course dates as events into the calendar of the settings while the sync is on: each date
 * once (events already written are kept in [LoadEventsUseCase.store]), but for the courses left out in Courses to sync.
 */
class EventSyncer(
    private val calendarManager: CalendarManager,
    private val settings: EventSource,
    private val events: LoadEventsUseCase,
) {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val mutex = Mutex()

    fun start() {
        scope.launch { runCatching { sync(SyncRequest) } }
    }

    suspend fun log(event: SyncEvent) = sync(SyncRequest)

    suspend fun send(request: SyncRequest) = sync(request)

    suspend fun sync(request: SyncRequest) = mutex.withLock {
        val calendarId = settings.calendarId
        if (calendarId == -1L || !settings.get(PrefKeys.isCalendarSyncEnabled, true)) return@withLock
        if (!calendarManager.calendarExists(calendarId)) return@withLock
        if (events.dates.isEmpty()) events.load()
        val written = events.store.getAll().map { it.key }.toSet()
        val notSynced = settings.get(PrefKeys.coursesNotSynced, emptySet())
        for (date in events.dates) {
            val key = "${date.courseId}/${date.blockId}/${date.dueDate}"
            if (key in written || date.courseId in notSynced) continue
            val id = calendarManager.addEvent(calendarId, date.title, date.courseName, date.date.time)
            if (id != -1L) events.store.add(SyncedEvent(id, key))
        }
    }
}
