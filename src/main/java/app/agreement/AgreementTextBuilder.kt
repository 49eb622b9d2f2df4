/*
 * Builds the agreement text shown at login. It picks agreement links for the current locale's
 * language from the AGREEMENT_URLS config and gives up when no terms link exists. Otherwise it
 * fills a first-login or logged-in template with three formatted links and the platform name.
 */
package app.agreement

import androidx.compose.ui.text.intl.Locale
import app.dispatch.MiscUtils
import config.AgreementUrlsKey
import config.ConfigProvider
import vd.AgreementLinks
import org.openedx.app.R
import resources.ResourceStrings

class AgreementTextBuilder(
    val services: ConfigProvider,
    val resources: ResourceStrings
) {

    /**
     * Returns null only when the terms URL is null or empty. The privacy and gambling control URLs
     * are passed to the template without any check.
     */
    fun buildAgreementText(isFirstLogin: Boolean): String? {
        // Only the language code is used, so a region such as "en-GB" still matches an "en" entry.
        val language = Locale.current.language
        val agreementUrls = (services.getConfig(AgreementUrlsKey::class.java, "AGREEMENT_URLS").urls())
        // Links for the current language, or the fallback set when none are configured for it
        val links: AgreementLinks = agreementUrls.byLanguage.getOrDefault(language, agreementUrls.fallback)

        if (links.termsUrl.isNullOrEmpty()) return null

        // This value is joined through MiscUtils.concat3 with a single space and each label string
        // to make the text of that link.
        val platformName = services.getString("PLATFORM_NAME")
        // First-login and logged-in templates take the same four arguments in the same order.
        val templateId = if (isFirstLogin) {
            R.string.agreement_template_first_login
        } else {
            R.string.agreement_template_logged_in
        }

        // Template arguments: terms link, privacy policy link, platform name, gambling control link
        return resources.format(
            templateId,
            resources.format(R.string.tc_link, links.termsUrl, MiscUtils.concat3(platformName, " ", resources.getString(R.string.terms_and_conditions))),
            resources.format(
                R.string.tc_link,
                links.privacyPolicyUrl,
                MiscUtils.concat3(platformName, " ", resources.getString(R.string.privacy_policy_name))
            ),
            services.getString("PLATFORM_NAME"),
            resources.format(
                R.string.tc_link,
                links.gamblingControlUrl,
                MiscUtils.concat3(platformName, " ", resources.getString(R.string.gambling_control_service))
            )
        )
    }
}
