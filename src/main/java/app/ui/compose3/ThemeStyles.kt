/*
 * The sign-in form's colours and a text-style builder. textPrimary and background reuse
 * AuthColors, and textStyle defaults to normal weight in textPrimary, so callers need pass only a
 * size.
 */
package app.ui.compose3

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.ui.helpers.AuthColors

/** The colours and text styles of the sign-in form. */
object ThemeStyles {
    val textPrimary = AuthColors.Text
    val background = AuthColors.Card
    val primary = Color(0xFF2E7D32)
    val border = Color(0xFFB0BEC5)

    fun textStyle(size: Int, weight: FontWeight = FontWeight.Normal, color: Color = textPrimary) =
        TextStyle(fontSize = size.sp, fontWeight = weight, color = color)
}
