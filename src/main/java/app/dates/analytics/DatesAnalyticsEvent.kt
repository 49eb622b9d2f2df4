package app.dates.analytics

/** The dates screen's analytics events: the event's name and the value of its name key. */
enum class DatesAnalyticsEvent(val eventName: String, val biValue: String) {
    SHIFT_DUE_DATE_CLICK("Dates:Shift Due Date Click", "dates_shift_due_date_click"),
    ASSIGNMENT_CLICK("Dates:Assignment Click", "dates_assignment_click"),
}
