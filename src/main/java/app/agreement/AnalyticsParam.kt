package app.agreement

/** The keys of the analytics events' parameters. */
enum class AnalyticsParam(private val key: String) {
    NAME("name"),
    METHOD("method"),
    COURSE_ID("course_id"),
    BLOCK_ID("block_id"),
    COURSE_NAME("course_name"),
    TAB_NAME("tab_name");

    fun key() = key
}
