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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.TextStyle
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

/** A profile button's click: tells [onAction] which button it was (kinds 17 to 19 of the screen, 7 and 8 of ScreenLambda kind 3). */
class ProfileActionLambda(private val kind: Int, private val onAction: (Any?) -> Unit) : () -> Unit {
    override fun invoke() = onAction(
        when (kind) {
            17 -> ProfileAction.Account
            7, 18 -> ProfileAction.EditProfile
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
