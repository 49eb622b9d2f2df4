package auth.domain

/** The tokens that the backend issued, or the error that it gave instead. */
data class TokenDto(
    val accessToken: String?,
    val refreshToken: String?,
    val expiresIn: Long?,
    val error: String?
)
