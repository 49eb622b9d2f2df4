package config

import com.google.gson.annotations.SerializedName
import vd.AgreementLinks

/** The AGREEMENT_URLS entry of the app's config: the links, and per language code links that replace them. */
data class AgreementUrlsKey(
    @SerializedName("TOS_URL") val termsUrl: String?,
    @SerializedName("PRIVACY_POLICY_URL") val privacyPolicyUrl: String?,
    @SerializedName("GAMBLING_CONTROL_URL") val gamblingControlUrl: String?,
    @SerializedName("LANGUAGES") val languages: Map<String, AgreementLinks>?
) {
    val byLanguage: Map<String, AgreementLinks> get() = languages.orEmpty()
    val fallback: AgreementLinks get() = AgreementLinks(termsUrl, privacyPolicyUrl, gamblingControlUrl)

    fun urls() = this
}
