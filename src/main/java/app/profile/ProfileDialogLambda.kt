/*
 * Draws the logout confirmation dialog body: a scrollable, full-width card on the dialog surface
 * with a close button at the top right, a logout illustration, a title and a logout button. The
 * two stored callbacks are only passed on, onClose to the close button and onLogout to the text
 * button. What closing or logging out does is therefore left entirely to the caller.
 */
package app.profile

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme.appColors
import app.theme.appShapes
import app.theme.appTypography
import app.settings.ui2.showTextButton
import org.openedx.app.R

/** Content of the logout confirmation dialog. */
class ProfileDialogLambda(
    val onLogout: () -> Unit,
    val onClose: () -> Unit,
) {

    /**
     * OptIn is required because testTagsAsResourceId, set on the column below, is experimental
     * API.
     */
    @OptIn(ExperimentalComposeUiApi::class)
    @Composable
    operator fun invoke() {
        // verticalScroll comes first, so the background and border scroll with the content when
        // the card is taller than the space. Background, clip and border all use dialogShape, so
        // the fill, the content and the outline share the same rounded corners. The 40dp/36dp
        // padding sits inside the border. testTagsAsResourceId exposes tags such as "ib_close" as
        // resource ids to view-based UI test tools.
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .fillMaxWidth()
                .background(MaterialTheme.appColors.colorScheme.surface, MaterialTheme.appShapes.dialogShape)
                .clip(MaterialTheme.appShapes.dialogShape)
                .border(1.dp, MaterialTheme.appColors.border, MaterialTheme.appShapes.dialogShape)
                .padding(horizontal = 40.dp, vertical = 36.dp)
                .semantics { testTagsAsResourceId = true },
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The full-width Box with CenterEnd pushes the close button to the right edge, while
            // the rest of the column stays centred.
            Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.CenterEnd) {
                // The close button is sized to 24dp, and its icon has no content description.
                IconButton(
                    onClick = onClose,
                    modifier = Modifier
                        .testTag("ib_close")
                        .size(24.dp),
                ) {
                    Icon(Icons.Filled.Close, contentDescription = null)
                }
            }
            // The illustration is 88dp by 85dp and tinted with the accent colour. Its null
            // description makes screen readers skip it.
            Icon(
                painter = painterResource(R.drawable.profile_logout_dialog),
                contentDescription = null,
                modifier = Modifier
                    .width(88.dp)
                    .height(85.dp),
                tint = MaterialTheme.appColors.accent,
            )
            Spacer(modifier = Modifier.size(36.dp))
            Text(
                text = stringResource(R.string.profile_logout_title),
                modifier = Modifier.testTag("txt_logout_dialog_title"),
                color = MaterialTheme.appColors.textPrimary,
                textAlign = TextAlign.Center,
                style = MaterialTheme.appTypography.titleLarge,
            )
            Spacer(modifier = Modifier.size(36.dp))
            // The button gets the localized logout label and calls onLogout directly. The dialog
            // does not hide itself here. The theme's button background colour is passed in as a
            // Long, and the trailing arguments are passed as written.
            showTextButton(
                stringResource(R.string.profile_logout),
                onLogout,
                Modifier,
                MaterialTheme.appColors.buttonBackground.value.toLong(), 0L, true, currentComposer, 0, 16,
            )
        }
    }
}
