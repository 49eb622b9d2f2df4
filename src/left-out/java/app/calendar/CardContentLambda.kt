/*
 * Renders one calendar card or list-item layout, picked by a caseIndex fixed at construction, and
 * sends every click in it to the single callback. Case 0 builds a centred promotional column of
 * stacked icons, headline, body text and a primary button. Case 1 wraps a settings row, cases 4
 * and 5 build feature rows from fixed string and image resources, and every other value gives an
 * action grid item. caseIndex is never checked, so an unexpected value still renders the default
 * item.
 */
package app.calendar

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Autorenew
import androidx.compose.material.icons.rounded.CalendarToday
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.constrainHeight
import androidx.compose.ui.unit.dp
import app.ui.components.ActionGridItem
import app.ui.components.FeatureRow
import app.ui.components.PrimaryButton
import app.ui.settings.SettingsRow
import app.ui.theme.appColors
import app.ui.theme.appTypography

/**
 * Card and list item contents of the calendar screens, selected by [caseIndex].
 */
class CardContentLambda(
    private val caseIndex: Int,
    private val callback: () -> Unit,
) {
    /**
     * Takes no arguments and returns nothing. It emits only the branch that matches caseIndex, so
     * a given instance always shows the same layout.
     */
    @Composable
    operator fun invoke() {
        // Values 3 and anything not listed below fall through to ActionGridItem.
        when (caseIndex) {
            // The Box's 28dp vertical padding puts 28 + 148 + 28 = 204dp of icon area above the
            // headline.
            0 -> {
                // The 20dp side padding applies to every child, so each fillMaxWidth child below
                // gets the parent width minus 40dp.
                Column(
                    modifier = Modifier.padding(horizontal = 20.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Box(
                        modifier = Modifier.padding(vertical = 28.dp),
                        contentAlignment = Alignment.Center,
                    ) {
                        // Both icons are centred in the Box; the Box takes the larger height,
                        // 148dp.
                        Icon(
                            imageVector = Icons.Rounded.CalendarToday,
                            contentDescription = null,
                            modifier = Modifier.fillMaxWidth().height(148.dp),
                            tint = MaterialTheme.appColors.accent,
                        )
                        // Top padding is applied before height, so this child is 90dp tall with
                        // the icon in its lower 60dp. Centred in the 148dp Box, it spans 59dp to
                        // 119dp, so its centre sits 15dp below the calendar icon's centre.
                        Icon(
                            imageVector = Icons.Filled.Autorenew,
                            contentDescription = null,
                            modifier = Modifier.fillMaxWidth().padding(top = 30.dp).height(60.dp),
                            tint = MaterialTheme.appColors.accent,
                        )
                    }
                    // fillMaxWidth gives the text the full inner width, so TextAlign.Center
                    // centres each wrapped line rather than only the text block.
                    Text(
                        text = stringResource(2131886982),
                        modifier = Modifier.fillMaxWidth(),
                        color = MaterialTheme.appColors.accent,
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.appTypography.headline,
                    )
                    // The gaps run 16dp after the headline, 16dp after the body and 24dp after the
                    // button.
                    Spacer(Modifier.height(16.dp))
                    Text(
                        text = stringResource(2131886983),
                        modifier = Modifier.fillMaxWidth(),
                        color = MaterialTheme.appColors.accent,
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.appTypography.body,
                    )
                    Spacer(Modifier.height(16.dp))
                    // Takes 75% of the width left inside the column's 20dp side padding.
                    PrimaryButton(
                        modifier = Modifier.fillMaxWidth(0.75f),
                        text = stringResource(2131887033),
                        onClick = { callback() },
                    )
                    // The column's padding is horizontal only, so this spacer is the only space
                    // below the button.
                    Spacer(Modifier.height(24.dp))
                }
            }
            // The full-width Column lets the settings row stretch across its parent. The callback
            // is passed as onClick unchanged.
            1 -> {
                Column(modifier = Modifier.fillMaxWidth()) {
                    SettingsRow(
                        stringResource(2131886408),
                        onClick = callback,
                    )
                }
            }
            // FeatureRow takes two strings, then an icon painter, then the click handler, in that
            // order.
            4 -> FeatureRow(
                stringResource(2131886544),
                stringResource(2131886539),
                painterResource(2131231036),
                callback,
            )
            // Differs from case 4 only in its resource ids. The same callback is passed straight
            // through.
            5 -> FeatureRow(
                stringResource(2131886504),
                stringResource(2131886548),
                painterResource(2131231027),
                callback,
            )
            else -> ActionGridItem(callback)
        }
    }
}
