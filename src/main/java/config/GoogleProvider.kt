package config

import com.google.gson.annotations.SerializedName

/** The GOOGLE section of the app's config. */
class GoogleProvider(@SerializedName("CLIENT_ID") private val clientId: String? = null) {
    fun clientId(): String = clientId.orEmpty()
}
