package app.ui

import androidx.compose.foundation.layout.displayCutoutPadding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.ui.Modifier

/** Keeps a header below the status bar. */
fun Modifier.headerInsetsPadding(): Modifier = statusBarsPadding()

/** Keeps the back button clear of a display cutout. */
fun Modifier.backButtonInsetsPadding(): Modifier = displayCutoutPadding()
