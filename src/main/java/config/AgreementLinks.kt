package config

import com.google.gson.annotations.SerializedName

/** The agreement documents' links for one language. */
data class AgreementLinks(
    @SerializedName("TOS_URL") val termsUrl: String? = null,
    @SerializedName("PRIVACY_POLICY_URL") val privacyPolicyUrl: String? = null,
    @SerializedName("GAMBLING_CONTROL_URL") val gamblingControlUrl: String? = null
)
