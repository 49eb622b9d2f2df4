package app.model

/** The kind of calendar that the sync writes to: one that the app created on the device, or an account's. */
enum class CalendarType { LOCAL, GOOGLE }
