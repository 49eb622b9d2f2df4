/*
 * Gets OAuth tokens from ApiService and saves them in Storage, either by password grant or by
 * exchanging an identity provider's token. Both paths map the response to a TokenDto and pass it
 * to saveToken. saveToken rejects error responses, writes the tokens and an expiry value, then
 * fetches the session and stores it as JSON. The client id and token type are read from
 * ConfigProvider keys.
 */
package auth.token

import auth.domain.TokenDto
import form.FormField
import app.calendar2.AuthException
import auth.AuthProvider
import com.google.gson.Gson
import config.ConfigProvider
import java.util.Calendar
import storage.Storage
import app.video.ApiService

class TokenRepository(
    private val settings: ConfigProvider,
    val api: ApiService,
    private val storage: Storage
) {

    suspend fun fetchFields(): List<FormField> {
        val result = api.fetchFields()
        // A response without a field list yields an empty list rather than null.
        return result.fields?.map {
            it.mapToDomain()
        } ?: listOf()
    }

    suspend fun login(username: String, password: String) {
        val response = api.requestToken(
            grantType = "password",
            clientId = settings["OAUTH_CLIENT_ID"],
            username = username,
            password = password,
            tokenType = settings["TOKEN_TYPE"],
            scope = true
        )
        saveToken(response.mapToDomain())
    }

    suspend fun validateToken(token: String): Boolean {
        return api.validate(token).success
    }

    suspend fun saveToken(token: TokenDto) {
        with(token) {
            // An error in the response throws before anything is written, so the previously stored
            // tokens stay unchanged.
            error?.let {
                throw AuthException(it)
            }
            // Missing tokens are stored as empty strings, which storeValue treats as blank and may
            // later replace.
            storage.accessToken = accessToken ?: ""
            storage.refreshToken = refreshToken ?: ""
            val millis = Calendar.getInstance().timeInMillis
            val expiresInSeconds = expiresIn ?: 0L
            val time = millis + expiresInSeconds
            storage.expiresIn = time
            // The session is fetched only after the tokens are saved, and Gson serializes it into
            // storage.user.
            val sessionData = api.fetchSession()
            storage.user = Gson().toJson(sessionData)
        }
    }

    suspend fun exchangeToken(
        token: String?,
        identityProvider: AuthProvider
    ) {
        // A null or blank token fails here, before any request is sent.
        if (token.isNullOrBlank()) throw IllegalArgumentException("Token is null")
        val response = api.exchangeToken(
            token = token,
            clientId = settings["OAUTH_CLIENT_ID"],
            tokenType = settings["TOKEN_TYPE"],
            scope = true,
            identityProvider = identityProvider.postfix
        )
        saveToken(response.mapToDomain())
    }

    // Keeps an already stored access token; only a blank one is replaced. The session is refreshed either way.
    suspend fun storeValue(value: String) {
        if (storage.accessToken.isBlank()) {
            storage.accessToken = value
        }
        val sessionData = api.fetchSession()
        storage.user = Gson().toJson(sessionData)
    }
}
