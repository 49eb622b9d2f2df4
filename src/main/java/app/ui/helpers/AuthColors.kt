package app.ui.helpers

import androidx.compose.ui.graphics.Color

/** The landing screen's colours; the button colours are packed as the lowered code passes them. */
object AuthColors {
    val Background = Color(0xFF1B5E20)
    val Card = Color(0xFFFFFFFF)
    val Chip = Color(0xFFE8F5E9)
    val Text = Color(0xFF1A1A1A)
    val primaryButton: Long = Color(0xFF2E7D32).value.toLong()
    val primaryButtonText: Long = Color(0xFFFFFFFF).value.toLong()
    val secondaryButton: Long = Color(0xFF2E7D32).value.toLong()
    val secondaryButtonContainer: Long = Color(0xFFFFFFFF).value.toLong()
}
