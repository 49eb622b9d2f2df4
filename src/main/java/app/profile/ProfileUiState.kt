package app.profile

import com.google.gson.annotations.SerializedName

/** What the profile screen shows: the account while it loads, then the loaded one. */
sealed class ProfileUiState {
    object Loading : ProfileUiState()
}

class ProfileLoaded(val profile: Account) : ProfileUiState()

/** A user's account as the backend's accounts call describes it. */
class Account(
    @SerializedName("username") val username: String,
    @SerializedName("name") val displayName: String,
    @SerializedName("bio") val bio: String?,
    @SerializedName("profile_image") val avatar: ProfileImage,
)

class ProfileImage(@SerializedName("image_url_full") val url: String?)
