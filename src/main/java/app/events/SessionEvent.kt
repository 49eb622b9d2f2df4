package app.events

/** An event that `EventBus` carries to its collectors. */
interface SessionEvent
