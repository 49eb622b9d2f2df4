/*
 * Draws the given status text in the theme's secondary text colour and bodyMedium style.
 */
package app.ui.widgets

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.theme.appColors
import app.theme.appTypography

/** An item's status line. */
@Composable
fun StatusRow(status: String) {
    Text(status, color = MaterialTheme.appColors.textSecondary, style = MaterialTheme.appTypography.bodyMedium)
}
