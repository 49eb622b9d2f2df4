/*
 * Two small material3 composables. AppButton draws an OutlinedButton in the caller's colours with
 * a 1 dp border. IconText places an 18 dp icon, a 4 dp gap and a text in a vertically centred row,
 * all in one colour.
 */
package app.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp

/** A button with a border in [borderColor]; [style] names its kind. */
@Composable
fun AppButton(
    modifier: Modifier, containerColor: Color, contentColor: Color, borderColor: Color, text: String,
    onClick: () -> Unit, style: Any? = null,
) {
    // The colours go through outlinedButtonColors, so the button keeps its outlined look with the
    // caller's fill.
    OutlinedButton(onClick, modifier, colors = ButtonDefaults.outlinedButtonColors(containerColor, contentColor),
        border = BorderStroke(1.dp, borderColor)) { Text(text) }
}

/** A text after its icon. */
@Composable
fun IconText(text: String, icon: ImageVector, color: Color, style: TextStyle, modifier: Modifier = Modifier) {
    Row(modifier, verticalAlignment = Alignment.CenterVertically) {
        // The null description leaves the icon out of accessibility output; the text beside it
        // carries the meaning.
        Icon(icon, null, Modifier.size(18.dp), tint = color)
        Spacer(Modifier.width(4.dp))
        Text(text, color = color, style = style)
    }
}
