package config

import com.google.gson.annotations.SerializedName

/** The MICROSOFT section of the app's config. */
class MicrosoftProvider(@SerializedName("CLIENT_ID") private val clientId: String? = null) {
    fun secret(): String = clientId.orEmpty()
}
