package app.feedback

import android.content.Context

/** The rating dialogs' analytics events (RatingDialogFragment's RatingEventType is this one). */
enum class AnalyticsScreen(val eventName: String, val biValue: String) {
    RATING_DIALOG("AppReviews:Rating Dialog", "app_reviews_rating_dialog"),
    RATING_DIALOG_ACTION("AppReviews:Rating Dialog Action", "app_reviews_rating_dialog_action"),
}

/** The rating dialogs' analytics keys and values (RatingDialogFragment's LoadStateTask is this one). */
enum class NotNowAction(val key: String) {
    NAME("name"),
    CATEGORY("category"),
    ACTION("action"),
    RATING("rating"),
    APP_REVIEWS("app_reviews"),
    DISMISSED("dismissed"),
    NOT_NOW("not_now"),
    SUBMIT("submit"),
    SHARE_FEEDBACK("share_feedback"),
}

/** The app's version, which the rating dialogs save as the one last reviewed. */
class AppVersion(context: Context) {
    val versionName: String =
        context.packageManager.getPackageInfo(context.packageName, 0).versionName.orEmpty()

    data class Snapshot(val versionName: String)

    companion object {
        @JvmStatic
        fun loadSnapshot(versionName: String) = Snapshot(versionName)
    }
}
