package app.agreement

/** The keys of the analytics events' parameters. */
enum class AnalyticsParam(private val key: String) {
    NAME("name"),
    METHOD("method");

    fun key() = key
}
