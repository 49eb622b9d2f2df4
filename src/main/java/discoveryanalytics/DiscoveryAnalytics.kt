/*
 * Analytics names for the discovery info pages; each constant carries the exact string that is
 * sent.
 */
package discoveryanalytics

/** The analytics events of the info pages. */
enum class DiscoveryAnalyticsEvent(val eventName: String) {
    PROGRAM_INFO("Discovery:Program Info"),
    COURSE_INFO("Discovery:Course Info"),
    COURSE_ENROLL_CLICKED("Discovery:Course Enroll Clicked"),
}

enum class DiscoveryAnalyticsScreen(val screenName: String) {
    COURSE_INFO("Discovery:Course Info"),
}
