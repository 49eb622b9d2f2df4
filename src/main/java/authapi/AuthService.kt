package authapi

import auth.token.TokenRepository

/** The sign-in calls of the app: the token repository, which the callers name `api` too. */
class AuthService(val tokenRepository: TokenRepository) {
    val api: TokenRepository get() = tokenRepository
}
