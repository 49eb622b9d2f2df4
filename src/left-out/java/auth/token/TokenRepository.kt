package auth.token

import auth.api.AuthApi
import auth.domain.TokenDto
import app.calendar2.AuthException
import auth.model.AuthProvider
import com.google.gson.Gson
import config.ConfigProvider
import java.util.Calendar
import storage.Storage

class TokenRepository(
    private val settings: ConfigProvider,
    private val api: AuthApi,
    private val storage: Storage
) {

    suspend fun fetchFields(): List<FormField> {
        val result = api.fetchFields()
        // A response without fields yields an empty list rather than null.
        return result.fields?.map {
            it.mapToDomain()
        } ?: listOf()
    }
}
