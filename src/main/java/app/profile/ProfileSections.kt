@file:Suppress("UNCHECKED_CAST")

package app.profile

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Card
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import app.theme.appColors
import app.theme.appTypography
import coil.compose.AsyncImage
import config.AgreementUrlsKey
import config.ConfigProvider
import org.koin.java.KoinJavaComponent
import org.openedx.app.R

/*
 * The sections of the profile screen (app.course.ui.ContentLambda kind 7), which calls them in their
 * compiled form, with a Composer.
 */

private fun show(composer: Composer, content: @Composable () -> Unit) {
    (content as (Composer, Int) -> Unit)(composer, 0)
}

/** What a profile or settings button asks the screen for. */
enum class ProfileAction { Account, EditProfile, Link, VideoSettings, CalendarSync }

/**
 * A button's click: tells [onAction] which button it was (kinds 17 to 19 of the settings screen: the account row,
 * video settings, calendar sync; 7 and 8 of ScreenLambda kind 3: Edit and the link).
 */
class ProfileActionLambda(private val kind: Int, private val onAction: (Any?) -> Unit) : () -> Unit {
    override fun invoke() = onAction(
        when (kind) {
            17 -> ProfileAction.Account
            7 -> ProfileAction.EditProfile
            18 -> ProfileAction.VideoSettings
            19 -> ProfileAction.CalendarSync
            else -> ProfileAction.Link
        }
    )
}

/** Shows the dialog that [visible] stands for. */
class DialogVisibilityLambda(private val visible: MutableState<Boolean>, private val kind: Int) : () -> Unit {
    override fun invoke() {
        visible.value = true
    }
}

/** The settings screen's top card: the account row. */
fun ProfileTopSection(onAction: () -> Unit, composer: Composer, changed: Int) = show(composer) {
    Card(Modifier.fillMaxWidth()) { SettingsRow(stringResource(R.string.settings_manage_account), "btn_manage_account", onAction) }
}

/** The settings section: its title and a card with the video settings and calendar sync rows. */
fun ProfileButtonsSection(onVideoSettings: () -> Unit, onCalendarSync: () -> Unit, composer: Composer, changed: Int) = show(composer) {
    Column(Modifier.fillMaxWidth()) {
        SectionTitle(stringResource(R.string.settings_title), "txt_settings")
        Card(Modifier.fillMaxWidth()) {
            SettingsRow(stringResource(R.string.video_settings_title), "btn_video_settings", onVideoSettings)
            HorizontalDivider()
            SettingsRow(stringResource(R.string.calendar_sync_title), "btn_calendar_sync", onCalendarSync)
        }
    }
}

/**
 * The support section: the privacy and terms pages of the config's AGREEMENT_URLS (each where it is set) and the
 * app's version. The first commit's other support links (help, cookies, consent, an external link) have no place in
 * the config.
 */
fun ProfileInfoSection(uiState: ProfileUiState, onAction: (Any?) -> Unit, composer: Composer, changed: Int) = show(composer) {
    val context = LocalContext.current
    val links = KoinJavaComponent.get<ConfigProvider>(ConfigProvider::class.java)
        .getConfig(AgreementUrlsKey::class.java, "AGREEMENT_URLS").urls().fallback
    val uriHandler = LocalUriHandler.current
    Column(Modifier.fillMaxWidth()) {
        SectionTitle(stringResource(R.string.settings_support), "txt_support_info")
        Card(Modifier.fillMaxWidth()) {
            links.privacyPolicyUrl?.takeIf { it.isNotBlank() }?.let {
                SettingsRow(stringResource(R.string.settings_privacy_policy), "btn_privacy_policy") { uriHandler.openUri(it) }
            }
            links.termsUrl?.takeIf { it.isNotBlank() }?.let {
                SettingsRow(stringResource(R.string.settings_terms), "btn_terms") { uriHandler.openUri(it) }
            }
            Text(
                stringResource(R.string.settings_version, context.packageManager.getPackageInfo(context.packageName, 0).versionName.orEmpty()),
                Modifier.padding(16.dp).testTag("txt_app_version"), color = MaterialTheme.appColors.textSecondary
            )
        }
    }
}

@Composable
private fun SectionTitle(text: String, tag: String) = Text(
    text, Modifier.testTag(tag).padding(bottom = 14.dp), color = MaterialTheme.appColors.textPrimary,
    style = MaterialTheme.appTypography.titleMedium
)

@Composable
private fun SettingsRow(text: String, tag: String, onClick: () -> Unit) = Text(
    text, Modifier.fillMaxWidth().testTag(tag).clickable(onClick = onClick).padding(16.dp),
    color = MaterialTheme.appColors.textPrimary
)

/** The link button of the profile (ScreenLambda kind 3): an icon and a label. */
fun iconTextButton(
    modifier: Modifier?, text: String, icon: Painter, tint: Long, style: TextStyle, onClick: () -> Unit, composer: Composer,
    changed: Int, defaults: Int
) = show(composer) {
    TextButton(onClick, modifier ?: Modifier) {
        Icon(icon, null, tint = Color(tint.toULong()))
        Text(text, Modifier.padding(start = 8.dp), style = style)
    }
}

/** The account's header (ScreenLambda kind 3): avatar, name and bio. */
fun profileHeader(avatarUrl: String?, displayName: String, bio: String, composer: Composer, changed: Int) = show(composer) {
    Column(
        Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        AsyncImage(
            avatarUrl, null, Modifier.size(96.dp).clip(CircleShape),
            placeholder = painterResource(R.drawable.profile_avatar), error = painterResource(R.drawable.profile_avatar),
            fallback = painterResource(R.drawable.profile_avatar)
        )
        Text(displayName, color = MaterialTheme.appColors.textPrimary, style = MaterialTheme.appTypography.titleLarge)
        Text(bio, color = MaterialTheme.appColors.textPrimary, style = MaterialTheme.appTypography.bodyLarge)
    }
}
