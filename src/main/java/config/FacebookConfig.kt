package config

import com.google.gson.annotations.SerializedName

/** The FACEBOOK entry of the app's config. */
data class FacebookConfig(
    @SerializedName("ENABLED") private val enabled: Boolean = false,
    @SerializedName("CLIENT_TOKEN") private val clientToken: String? = null
) {
    fun isEnabled() = enabled

    fun secret(): String = clientToken.orEmpty()
}
