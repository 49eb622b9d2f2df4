package app.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composer
import app.compose.bridge.Composables

/** The theme's values for the lowered code, which passes the composer itself. */
fun appColors(theme: MaterialTheme, composer: Composer): AppColors = Composables.appColors(composer)

fun appTypography(theme: MaterialTheme, composer: Composer): AppTypography = Composables.appTypography(composer)

fun appShapes(theme: MaterialTheme, composer: Composer): AppShapes = Composables.appShapes(composer)
