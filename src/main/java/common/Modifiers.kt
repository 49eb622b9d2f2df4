package common

import androidx.compose.foundation.layout.widthIn
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** Keeps a screen's content at most 560 dp wide. */
fun limitWidth(modifier: Modifier): Modifier = modifier.widthIn(max = 560.dp)
