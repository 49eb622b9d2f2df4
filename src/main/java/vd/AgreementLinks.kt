package vd

import com.google.gson.annotations.SerializedName

/** The links of the agreement text for one language. */
data class AgreementLinks(
    @SerializedName("TOS_URL") val termsUrl: String?,
    @SerializedName("PRIVACY_POLICY_URL") val privacyPolicyUrl: String?,
    @SerializedName("GAMBLING_CONTROL_URL") val gamblingControlUrl: String?
)
