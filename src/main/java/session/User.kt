package session

import com.google.gson.annotations.SerializedName

/** The signed-in user as the backend describes the session. */
data class User(
    @SerializedName("id") val id: Long,
    @SerializedName("username") val username: String,
    @SerializedName("email") val email: String,
    @SerializedName("name") val name: String
)
