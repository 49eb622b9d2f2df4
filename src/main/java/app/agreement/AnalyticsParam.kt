package app.agreement

/** The keys of the analytics events' parameters. */
enum class AnalyticsParam(private val key: String) {
    NAME("name"),
    METHOD("method"),
    COURSE_ID("course_id"),
    BLOCK_ID("block_id");

    fun key() = key
}
