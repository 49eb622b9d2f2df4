package loginmodel

/** The sign-in form's submit: the trimmed e-mail or username and the password. */
data class SubmitLogin(val email: String, val password: String)

/** Opens the password reset. */
object ForgotPasswordClicked

/** Opens the registration. */
object SignUpClicked

/** Leaves the sign-in screen. */
object BackClicked

/** Asks for a sign-in link by e-mail for the address in the form. */
data class RequestSignInLink(val email: String)

/** A sign-in provider's button: signs in through that provider. */
data class AuthProviderSelected(val provider: auth.AuthProvider)

/** The SSO button: opens the SSO page in a web view. */
data object SsoLoginSelected
