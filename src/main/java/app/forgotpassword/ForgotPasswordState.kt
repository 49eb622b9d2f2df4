package app.forgotpassword

/** What the forgot-password screen shows: the form, the form while the request runs, or [EmailPrompt] once sent. */
sealed class ForgotPasswordState {
    object Idle : ForgotPasswordState()

    object Loading : ForgotPasswordState()
}
