package authapi

import app.video.ApiService
import auth.token.TokenRepository

/** The sign-in and registration calls: the backend's API and the token repository that signs in. */
class AuthService(
    val api: ApiService,
    val tokenRepository: TokenRepository
)
