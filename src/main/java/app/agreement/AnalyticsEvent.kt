package app.agreement

/** The sign-in events: the name the analytics sink gets and the value under NAME. */
enum class AnalyticsEvent(private val eventName: String, private val value: String) {
    SIGN_IN("SignIn", "sign_in"),
    SIGN_IN_SUCCESS("SignIn:Success", "sign_in_success");

    fun eventName() = eventName

    fun value() = value
}

enum class AnalyticsParam(private val key: String) {
    NAME("name"),
    METHOD("method");

    fun key() = key
}
