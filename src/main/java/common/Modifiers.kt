package common

import androidx.compose.foundation.layout.widthIn
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** Keeps a screen's content at most 560 dp wide. */
fun limitWidth(modifier: Modifier): Modifier = modifier.widthIn(max = 560.dp)

/** The screens' modifiers. */
object CommonModifiers {
    /** A screen's box: as given (the container's insets are already applied). */
    fun screenModifier(modifier: Modifier): Modifier = modifier
}
