package analytics

/** The edit profile screen's analytics events. */
enum class ProfileAnalyticsEvent(val eventName: String) {
    EDIT_DONE_CLICKED("Profile:Edit Done Clicked"),
}
