/*
 * Draws one of several small composable pieces chosen by index, with enabled deciding what
 * appears. Indices 0, 1, 2, 6 and 7 show a centred primary-coloured progress spinner with 16 dp of
 * vertical padding, and 4 and 5 show the same spinner without padding. Index 3 cross-fades a
 * translate icon in and out, and any other index draws a labelled row with an icon. Apart from the
 * transition spec in case 3, nothing is kept between calls.
 */
package app.di

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import app.theme.appColors
import app.theme.appTypography
import org.openedx.app.R

/** Composable content for list items and buttons, selected by [index]. */
class SectionContent(val index: Int, val enabled: Boolean) : @Composable (Any) -> Unit {
    /**
     * enabled is a plain constructor value, not observable state, so changing what is shown means
     * composing with a new instance.
     */
    @Composable
    override fun invoke(scope: Any) {
        // Indices are matched exactly and nothing checks the range, so any value outside 0 to 7
        // falls through to the labelled row.
        when (index) {
            0 -> {
                // When disabled, this branch emits nothing, so the slot takes no space instead of
                // leaving an empty padded box.
                if (enabled) {
                    // Full width with centre alignment keeps the spinner horizontally centred in
                    // its host, and the 16 dp vertical padding adds 32 dp of height around it.
                    Box(
                        modifier = Modifier.fillMaxWidth().padding(vertical = 16.dp),
                        contentAlignment = Alignment.Center,
                    ) {
                        CircularProgressIndicator(color = MaterialTheme.appColors.colorScheme.primary)
                    }
                }
            }

            // Renders the same as index 0.
            1 -> {
                if (enabled) {
                    Box(
                        modifier = Modifier.fillMaxWidth().padding(vertical = 16.dp),
                        contentAlignment = Alignment.Center,
                    ) {
                        CircularProgressIndicator(color = MaterialTheme.appColors.colorScheme.primary)
                    }
                }
            }

            // Renders the same as index 0.
            2 -> {
                if (enabled) {
                    Box(
                        modifier = Modifier.fillMaxWidth().padding(vertical = 16.dp),
                        contentAlignment = Alignment.Center,
                    ) {
                        CircularProgressIndicator(color = MaterialTheme.appColors.colorScheme.primary)
                    }
                }
            }

            // Keeps the outgoing content on screen while it fades out and the incoming content
            // fades in, so flipping enabled from false to true fades the icon in, and flipping it
            // back fades the icon out.
            3 -> {
                // remember keeps one transition lambda across recompositions rather than building
                // a new one on each pass.
                AnimatedContent(
                    targetState = enabled,
                    transitionSpec = remember<AnimatedContentTransitionScope<Boolean>.() -> ContentTransform> {
                        { fadeIn() togetherWith fadeOut() }
                    },
                    label = "",
                ) { moving ->
                    if (moving) {
                        // The false state draws nothing, so the icon is the only visible content
                        // in either direction of the fade, and its null description leaves it out
                        // of accessibility announcements.
                        Icon(
                            painter = painterResource(R.drawable.ic_translate),
                            contentDescription = null,
                        )
                    }
                }
            }

            // Like index 0 but without vertical padding, so the box is only as tall as the
            // indicator.
            4 -> {
                if (enabled) {
                    Box(
                        modifier = Modifier.fillMaxWidth(),
                        contentAlignment = Alignment.Center,
                    ) {
                        CircularProgressIndicator(color = MaterialTheme.appColors.colorScheme.primary)
                    }
                }
            }

            // Renders the same as index 4.
            5 -> {
                if (enabled) {
                    Box(
                        modifier = Modifier.fillMaxWidth(),
                        contentAlignment = Alignment.Center,
                    ) {
                        CircularProgressIndicator(color = MaterialTheme.appColors.colorScheme.primary)
                    }
                }
            }

            // Renders the same as index 0, including the 16 dp vertical padding.
            6 -> {
                if (enabled) {
                    Box(
                        modifier = Modifier.fillMaxWidth().padding(vertical = 16.dp),
                        contentAlignment = Alignment.Center,
                    ) {
                        CircularProgressIndicator(color = MaterialTheme.appColors.colorScheme.primary)
                    }
                }
            }

            7 -> {
                if (enabled) {
                    Box(
                        modifier = Modifier.fillMaxWidth().padding(vertical = 16.dp),
                        contentAlignment = Alignment.Center,
                    ) {
                        CircularProgressIndicator(color = MaterialTheme.appColors.colorScheme.primary)
                    }
                }
            }

            else -> {
                // Reached for any index other than 0 to 7, including negative ones. With enabled
                // false the order is back arrow, 8 dp gap, label; with enabled true it is label, 8
                // dp gap, chevron, so exactly one icon shows either way.
                Row(
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Leading icon when disabled, trailing icon when enabled
                    if (!enabled) {
                        // The auto-mirrored arrow flips in right-to-left layouts, so it still
                        // points toward the start edge.
                        Icon(
                            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                            contentDescription = null,
                            tint = MaterialTheme.appColors.textPrimary,
                        )
                        Spacer(modifier = Modifier.width(8.dp))
                    }
                    Text(
                        text = stringResource(id = R.string.addGeminiApiKey),
                        color = MaterialTheme.appColors.textPrimary,
                        style = MaterialTheme.appTypography.labelLarge,
                    )
                    if (enabled) {
                        // The spacer here comes before the chevron, mirroring the one after the
                        // arrow above, so the gap between label and icon stays 8 dp on either
                        // side.
                        Spacer(modifier = Modifier.width(8.dp))
                        Icon(
                            painter = painterResource(id = R.drawable.ic_chevron_right),
                            contentDescription = null,
                            tint = MaterialTheme.appColors.textPrimary,
                        )
                    }
                }
            }
        }
    }
}
