/*
 * Pairs each sign-in, registration or course event with two strings: the name it is logged under
 * and the value reported under the name parameter.
 */
package app.agreement

/** The sign-in and registration events: the event's name and the value sent under [AnalyticsParam.NAME]. */
enum class AnalyticsEvent(private val event: String, val value: String) {
    SIGN_IN("Sign In", "app.user.login"),
    SIGN_IN_SUCCESS("Sign In Success", "app.user.login.success"),
    REGISTER("Register", "app.user.register"),
    CREATE_ACCOUNT_CLICKED("Create Account Clicked", "app.user.register.clicked"),
    REGISTER_SUCCESS("Register Success", "app.user.register.success"),
    VIEW_CERTIFICATE("Course:View Certificate Clicked", "app.course.view_certificate.clicked"),
    COURSE_CONTENT_ASSIGNMENT_CLICK("Course:Assignment Clicked", "app.course.assignment.clicked"),
    COURSE_CONTENT_TAB_CLICK("Course:Content Tab Clicked", "app.course.content_tab.clicked");

    /**
     * eventName() is the only read of the private event string; value() returns the value
     * property.
     */
    fun eventName() = event

    fun value() = value
}
