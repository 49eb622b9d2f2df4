package config

import com.google.gson.annotations.SerializedName

/** The GOOGLE entry of the app's config. */
data class GoogleConfig(
    @SerializedName("ENABLED") private val enabled: Boolean = false,
    @SerializedName("CLIENT_ID") private val clientId: String? = null
) {
    fun isEnabled() = enabled

    fun clientId(): String = clientId.orEmpty()
}
