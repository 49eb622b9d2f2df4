package app.agreement

import app.common.Logger

/**
 * The app's analytics (its other names: Analytics, AnalyticsManager, EventLogger). No analytics
 * service is reachable here, so each screen, event and sign-out goes to the log.
 */
class AnalyticsTracker {
    private val logger = Logger("Analytics")
    private var userId: Long? = null

    fun setUserId(id: Long) {
        userId = id
    }

    fun logEvent(event: String, params: Map<String, Any?>) {
        logger.debug { "$event $params user=$userId" }
    }

    fun logTrackedEvent(event: String, params: Map<String, Any?>) = logEvent(event, params)

    fun logScreenEvent(screen: String, params: Map<String, Any?>) = logEvent("screen $screen", params)

    fun track(event: String, params: Map<String, Any?> = emptyMap()) = logEvent(event, params)

    fun trackScreen(screen: String, params: Map<String, Any?>) = logScreenEvent(screen, params)

    fun trackEvent(event: String, params: Map<String, Any?>) = logEvent(event, params)

    fun trackLogout(id: Long) = logEvent("logout", mapOf("user" to id))

    fun courseClicked(courseId: String, courseName: String) =
        logEvent("Dashboard:Course Clicked", mapOf("course_id" to courseId, "course_name" to courseName))
    fun logCourseClick(courseId: String, courseName: String) = courseClicked(courseId, courseName)
}
