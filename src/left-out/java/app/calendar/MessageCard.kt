/*
 * Builds a composable column slot that shows the common message string, formatted with the given
 * integer, and wires its action callback.
 */
package app.calendar

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.input.FragmentArgs

internal fun MessageCard(
    messageArg: Int,
    onAction: () -> Unit,
): @Composable ColumnScope.() -> Unit = {
    FragmentArgs.MessageAction(
        arg = stringResource(R.string.common_message, messageArg),
        onAction = onAction,
    )
}
