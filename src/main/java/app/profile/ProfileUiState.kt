package app.profile

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

/** What the profile screen shows: the account while it loads, then the loaded one. */
sealed class ProfileUiState {
    object Loading : ProfileUiState()
}

class ProfileLoaded(val profile: Account) : ProfileUiState() {
    val account get() = profile
}

/** A user's account as the backend's accounts call describes it; the edit screen gets it as `argAccount`. */
class Account(
    @SerializedName("username") val username: String,
    @SerializedName("name") val displayName: String,
    @SerializedName("bio") val bio: String?,
    @SerializedName("profile_image") val avatar: ProfileImage,
    @SerializedName("year_of_birth") val yearOfBirth: Int? = null,
    @SerializedName("country") val country: String? = null,
    @SerializedName("language_proficiencies") val languageProficiencies: List<LanguageProficiency> = emptyList(),
    @SerializedName("account_privacy") val accountPrivacy: AccountPrivacy = AccountPrivacy.PRIVATE,
) : Parcelable {
    val name get() = displayName
    val userName get() = username

    /** The stored account's JSON is the account itself (`AttachmentUploader.loadSettings`). */
    fun mapToDomain() = this

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(Gson().toJson(this))

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Account> {
            override fun createFromParcel(source: Parcel): Account = Gson().fromJson(source.readString(), Account::class.java)
            override fun newArray(size: Int) = arrayOfNulls<Account>(size)
        }
    }
}

data class LanguageProficiency(@SerializedName("code") val code: String) {
    override fun toString() = code
}

/** A limited profile shows only the username; a full one the fields of the edit screen. */
enum class AccountPrivacy {
    @SerializedName("private") PRIVATE,
    @SerializedName("all_users") ALL_USERS,
}

/** The edit screen's state: the account, whether a save runs, and whether the profile is limited. */
class ProfileState(val profile: Account, val isUpdating: Boolean, val isLimitedProfile: Boolean)

class ProfileImage(@SerializedName("image_url_full") val url: String?)
