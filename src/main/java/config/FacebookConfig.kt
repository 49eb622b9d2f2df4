package config

import com.google.gson.annotations.SerializedName

/** The FACEBOOK entry of the app's config. */
data class FacebookConfig(@SerializedName("ENABLED") private val enabled: Boolean = false) {
    fun isEnabled() = enabled
}
