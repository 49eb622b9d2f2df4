package app.agreement

import android.util.Log

/** The app's analytics (its other names: Analytics, AnalyticsManager, EventLogger): each screen, event and sign-out is written to the log. */
class AnalyticsTracker {
    fun trackScreen(name: String, params: Map<String, Any>) = Log.i(TAG, "screen $name $params")

    fun trackEvent(name: String, params: Map<String, Any>) = Log.i(TAG, "event $name $params")

    fun trackLogout(userId: Long) = Log.i(TAG, "logout $userId")

    fun logEvent(name: String, params: Map<String, Any?>) = Log.i(TAG, "event $name $params")

    fun logScreenEvent(name: String, params: Map<String, Any?>) = Log.i(TAG, "screen $name $params")

    fun track(name: String, params: Map<String, Any?>) = Log.i(TAG, "event $name $params")

    private companion object {
        const val TAG = "Analytics"
    }
}
