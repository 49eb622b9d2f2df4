package app.agreement

/** The registration's analytics events: the event's name and the value sent under [AnalyticsParam.NAME]. */
enum class AnalyticsEvent(private val event: String, val value: String) {
    REGISTER("Register", "app.user.register"),
    CREATE_ACCOUNT_CLICKED("Create Account Clicked", "app.user.register.clicked"),
    REGISTER_SUCCESS("Register Success", "app.user.register.success"),
    SIGN_IN_SUCCESS("Sign In Success", "app.user.login.success");

    fun eventName() = event
}
