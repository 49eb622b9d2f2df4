package app.profile

/** The settings and delete account screens' analytics events. */
enum class DeleteEvent(val eventName: String) {
    EDIT_CLICKED("Profile:Edit Clicked"),
    DELETE_ACCOUNT_CLICKED("Profile:Delete Account Clicked"),
    USER_DELETE_ACCOUNT_CLICKED("Profile:User Delete Account Clicked"),
}
