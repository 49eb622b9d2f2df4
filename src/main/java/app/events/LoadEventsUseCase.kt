package app.events

import dates.DateEvent
import interactor.CalendarRepository

/** A course date that the sync put in the device calendar: [calendarId] is the calendar event's id. */
data class SyncedEvent(val calendarId: Long, val key: String)

/** The events written to the device calendar so far. */
class SyncedEventStore {
    private val events = mutableListOf<SyncedEvent>()

    @Synchronized fun getAll(): List<SyncedEvent> = events.toList()

    @Synchronized fun add(event: SyncedEvent) { events.add(event) }

    @Synchronized fun clear() = events.clear()
}

/** The sync's log: SyncCoroutine logs it once a calendar is created. */
object SyncEvent

/** Loads all the user's course dates for the calendar sync, and keeps the events written from them. */
class LoadEventsUseCase(private val repository: CalendarRepository) {
    val store = SyncedEventStore()

    @Volatile var dates: List<DateEvent> = emptyList()
        private set

    suspend fun load() {
        var page = 1
        while (repository.getCourseDates(page).next != null) page++
        dates = repository.getEvents()
    }

    fun clear() = store.clear()

    /** Another user signed in: the events written for the previous one are forgotten and the dates loaded again. */
    suspend operator fun invoke() {
        clear()
        load()
    }
}
