/*
 * Draws a small clickable row of a 16 dp icon and a text, with the icon's tint and the text colour
 * both set from one color so the two always match.
 */
package app.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp

/** A clickable [icon] and [text], both in [color]. */
@Composable
fun InfoChip(text: String, icon: Painter, color: Color, style: TextStyle, onClick: () -> Unit) {
    // The whole row is the click target, so tapping the icon, the text or the 4 dp gap between
    // them runs onClick.
    Row(Modifier.clickable(onClick = onClick), verticalAlignment = Alignment.CenterVertically) {
        Icon(icon, contentDescription = null, tint = color, modifier = Modifier.size(16.dp))
        Spacer(Modifier.width(4.dp))
        Text(text, color = color, style = style)
    }
}
