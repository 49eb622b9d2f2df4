package config

import com.google.gson.annotations.SerializedName
import vd.AgreementLinks

/**
 * The AGREEMENT_URLS section of the app's config: the links for every language, and under
 * LANGUAGES the links of a language that has its own.
 */
class AgreementUrlsKey(
    @SerializedName("TOS_URL") private val termsUrl: String? = null,
    @SerializedName("PRIVACY_POLICY_URL") private val privacyPolicyUrl: String? = null,
    @SerializedName("GAMBLING_CONTROL_URL") private val gamblingControlUrl: String? = null,
    @SerializedName("LANGUAGES") private val languages: Map<String, AgreementLinks>? = null
) {
    class Urls(val byLanguage: Map<String, AgreementLinks>, val fallback: AgreementLinks)

    fun urls() = Urls(languages.orEmpty(), AgreementLinks(termsUrl, privacyPolicyUrl, gamblingControlUrl))
}
