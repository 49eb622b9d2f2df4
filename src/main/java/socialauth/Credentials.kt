package socialauth

import auth.AuthProvider

/** What a sign-in provider returned: its access token and the user's name and e-mail. */
data class Credentials(
    val accessToken: String,
    val provider: AuthProvider,
    val name: String,
    val email: String
)
