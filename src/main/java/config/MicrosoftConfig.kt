package config

import com.google.gson.annotations.SerializedName

/** The MICROSOFT entry of the app's config. */
data class MicrosoftConfig(
    @SerializedName("ENABLED") private val enabled: Boolean = false,
    @SerializedName("CLIENT_ID") private val clientId: String? = null
) {
    fun isEnabled() = enabled

    fun secret(): String = clientId.orEmpty()
}
