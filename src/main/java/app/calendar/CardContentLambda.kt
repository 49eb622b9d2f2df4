/*
 * The class acts as both composable content and a layout measure function, and the invoke overload
 * that is called decides which. The composable overload draws a clickable logout row for case 2
 * and nothing for any other index. The measure overload calls the same stored callback to get a Dp
 * and uses that as the minimum height of its single child. The overload a caller uses therefore
 * fixes what the callback must return.
 */
package app.calendar

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.constrainHeight
import androidx.compose.ui.unit.dp
import app.theme.appColors
import app.theme.appTypography
import org.openedx.app.R

/**
 * Card and list item contents of the calendar screens, selected by [caseIndex].
 */
class CardContentLambda(
    private val caseIndex: Int,
    private val callback: () -> Unit,
) {
    @Composable
    operator fun invoke() {
        // Values 3 and anything not listed below fall through to the default.
        when (caseIndex) {
            // Padding comes after clickable, so the 20dp margin lies inside the touch area and a
            // tap anywhere in the row runs callback.
            2 -> {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { callback() }
                        .padding(20.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                ) {
                    // The text and the icon share the error colour, and SpaceBetween pushes the
                    // icon to the far end of the row.
                    Text(
                        text = stringResource(R.string.profile_logout),
                        modifier = Modifier.testTag("txt_logout"),
                        color = MaterialTheme.appColors.colorScheme.error,
                        style = MaterialTheme.appTypography.titleMedium,
                    )
                    // A null description leaves the icon out of accessibility labelling, because
                    // the text beside it already names the action.
                    Icon(
                        painter = painterResource(R.drawable.profile_logout),
                        contentDescription = null,
                        tint = MaterialTheme.appColors.colorScheme.error,
                    )
                }
            }
            // The other cases are not in the build (src/left-out); the default shows nothing.
            else -> {}
        }
    }

    // Measures the content with the provided minimum height, when one is specified.
    operator fun invoke(scope: MeasureScope, measurable: Measurable, constraints: Constraints): MeasureResult {
        // The callback is read here as a Dp provider, and Dp.Unspecified yields a minimum height
        // of 0.
        @Suppress("UNCHECKED_CAST")
        val minHeight = (callback as () -> Dp)()
        // Only minHeight changes, clamped into the incoming bounds; for example, 48.dp at density
        // 2 gives 96px, and a maxHeight of 80 cuts that to 80.
        val placeable = measurable.measure(
            constraints.copy(
                minHeight = constraints.constrainHeight(
                    if (minHeight != Dp.Unspecified) with(scope) { minHeight.roundToPx() } else 0
                )
            )
        )
        // The layout takes the child's own size and puts the child at the start corner.
        return scope.layout(placeable.width, placeable.height) {
            placeable.placeRelative(0, 0)
        }
    }
}
