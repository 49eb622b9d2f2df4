package config

import com.google.gson.annotations.SerializedName

/** The FACEBOOK section of the app's config. */
class FacebookProvider(@SerializedName("CLIENT_TOKEN") private val clientToken: String? = null) {
    fun secret(): String = clientToken.orEmpty()
}
