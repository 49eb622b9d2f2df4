package app.ui

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.Dp

/** Clips the content to a shape whose four corners are rounded by [radius]. */
fun Modifier.roundedCorners(radius: Dp): Modifier = clip(RoundedCornerShape(radius))
