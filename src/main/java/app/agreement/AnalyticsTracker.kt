package app.agreement

import app.common.Logger

/** Records the app's analytics events; no analytics service is reachable here, so they go to the log. */
class AnalyticsTracker {
    private val logger = Logger("Analytics")
    private var userId: Long? = null

    fun setUserId(id: Long) {
        userId = id
    }

    fun logEvent(event: String, params: Map<String, String>) {
        logger.debug { "$event $params user=$userId" }
    }

    fun logTrackedEvent(event: String, params: Map<String, String>) = logEvent(event, params)
}
