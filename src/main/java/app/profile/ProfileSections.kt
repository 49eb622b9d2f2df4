@file:Suppress("UNCHECKED_CAST")

package app.profile

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.appColors
import app.theme.appTypography
import coil.compose.AsyncImage
import org.openedx.app.R

/*
 * The sections of the profile screen (app.course.ui.ContentLambda kind 7), which calls them in their
 * compiled form, with a Composer.
 */

private fun show(composer: Composer, content: @Composable () -> Unit) {
    (content as (Composer, Int) -> Unit)(composer, 0)
}

/** What a profile button asks the screen for. */
enum class ProfileAction { Account, EditProfile, Link }

/** A profile button's click: tells [onAction] which button it was (kinds 17 to 19 of the screen). */
class ProfileActionLambda(private val kind: Int, private val onAction: (Any?) -> Unit) : () -> Unit {
    override fun invoke() = onAction(
        when (kind) {
            17 -> ProfileAction.Account
            18 -> ProfileAction.EditProfile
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

/** The screen's title. */
fun ProfileTopSection(onAction: () -> Unit, composer: Composer, changed: Int) = show(composer) {
    Text(
        stringResource(R.string.main_tab_profile), Modifier.fillMaxWidth(),
        color = MaterialTheme.appColors.textPrimary, style = MaterialTheme.appTypography.titleLarge
    )
}

/** The edit button and the link button. */
fun ProfileButtonsSection(onEdit: () -> Unit, onLink: () -> Unit, composer: Composer, changed: Int) = show(composer) {
    Column(Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
        OutlinedButton(onEdit, Modifier.fillMaxWidth()) { Text(stringResource(2131887005)) }
        TextButton(onLink) {
            Icon(painterResource(2131231474), null, tint = MaterialTheme.appColors.accent)
            Text(stringResource(2131886998), Modifier.padding(start = 8.dp), style = MaterialTheme.appTypography.labelLarge)
        }
    }
}

/** The account: avatar, name, username and bio. */
fun ProfileInfoSection(uiState: ProfileUiState, onAction: (Any?) -> Unit, composer: Composer, changed: Int) = show(composer) {
    val profile = (uiState as ProfileLoaded).profile
    Column(
        Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        AsyncImage(
            profile.avatar.url, null, Modifier.size(96.dp).clip(CircleShape),
            placeholder = painterResource(R.drawable.profile_avatar), error = painterResource(R.drawable.profile_avatar),
            fallback = painterResource(R.drawable.profile_avatar)
        )
        Text(profile.displayName, color = MaterialTheme.appColors.textPrimary, style = MaterialTheme.appTypography.titleLarge)
        Text("@" + profile.username, color = MaterialTheme.appColors.textSecondary, style = MaterialTheme.appTypography.bodyMedium)
        Text(profile.bio ?: "", color = MaterialTheme.appColors.textPrimary, style = MaterialTheme.appTypography.bodyLarge)
    }
}
