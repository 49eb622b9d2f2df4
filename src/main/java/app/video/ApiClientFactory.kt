package app.video

import app.dispatch.LambdaDispatcher
import config.ConfigProvider
import okhttp3.OkHttpClient
import storage.Storage

/** Builds the network layer: OkHttp with the session's token on each call, and Retrofit on it. */
class ApiClientFactory(val configDelegate: Lazy<ConfigProvider>, private val storage: Storage) {
    fun httpClient(): OkHttpClient = OkHttpClient.Builder()
        .addInterceptor { chain ->
            val token = storage.accessToken
            val request = chain.request()
            chain.proceed(
                if (token.isBlank()) request
                else request.newBuilder()
                    .header("Authorization", "${configDelegate.value.getString("TOKEN_TYPE")} $token")
                    .build()
            )
        }
        .build()

    fun create(): ApiService = LambdaDispatcher(13, this)() as ApiService
}
