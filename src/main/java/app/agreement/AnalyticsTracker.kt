package app.agreement

import android.util.Log

/** The app's analytics sink: each screen, event and sign-out is written to the log. */
class AnalyticsTracker {
    fun trackScreen(name: String, params: Map<String, Any>) = Log.i(TAG, "screen $name $params")

    fun trackEvent(name: String, params: Map<String, Any>) = Log.i(TAG, "event $name $params")

    fun trackLogout(userId: Long) = Log.i(TAG, "logout $userId")

    private companion object {
        const val TAG = "Analytics"
    }
}
