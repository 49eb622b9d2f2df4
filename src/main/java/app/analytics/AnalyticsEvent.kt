package app.analytics

/** The discussions' events, by the names that the analytics log receives. */
object AnalyticsEvent {
    const val DISCUSSION_ALL_POSTS_CLICKED = "Discussion:All Posts Clicked"
    const val DISCUSSION_FOLLOWING_CLICKED = "Discussion:Following Clicked"
    const val DISCUSSION_TOPIC_CLICKED = "Discussion:Topic Clicked"
}

/** The keys of the events' values. */
enum class AnalyticsKey(val key: String) {
    COURSE_ID("course_id"),
    COURSE_NAME("course_name"),
    TOPIC_ID("topic_id"),
    TOPIC_NAME("topic_name"),
}
