/*
 * Gson fills these classes from the token endpoints' JSON by their serialized names, and
 * mapToDomain hands the tokens on as a TokenDto.
 */
package auth.api

import auth.domain.TokenDto
import com.google.gson.annotations.SerializedName

/** The token endpoint's answer. */
data class AuthResponse(
    @SerializedName("access_token") val accessToken: String?,
    @SerializedName("refresh_token") val refreshToken: String?,
    @SerializedName("expires_in") val expiresIn: Long?,
    @SerializedName("error") val error: String?
) {
    /**
     * Copies all four fields as they are, nulls included.
     */
    fun mapToDomain() = TokenDto(accessToken, refreshToken, expiresIn, error)
}

/** The token check's answer. */
data class ValidationResponse(@SerializedName("success") val success: Boolean)
