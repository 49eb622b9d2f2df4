package app.ui.compose3

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.ui.helpers.AuthColors

/** The landing screen's text styles and the colour of its card. */
object CourseInfoStyles {
    val instance = this
    val cardColor: Long = AuthColors.Card.value.toLong()

    /** A bold style of [fontSize] sp; bit 4 of [defaults] takes the default text colour instead of [color]. */
    fun heading(styles: CourseInfoStyles, fontSize: Int, color: Long, defaults: Int): TextStyle =
        TextStyle(color = styles.color(color, defaults), fontSize = fontSize.sp, fontWeight = FontWeight.Bold)

    fun body(styles: CourseInfoStyles, fontSize: Int, color: Long, defaults: Int): TextStyle =
        TextStyle(color = styles.color(color, defaults), fontSize = fontSize.sp, fontWeight = FontWeight.Normal)

    private fun color(color: Long, defaults: Int) = if (defaults and 4 != 0) AuthColors.Text else Color(color.toULong())
}
