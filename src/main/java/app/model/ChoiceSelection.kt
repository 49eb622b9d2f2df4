package app.model

import androidx.compose.ui.graphics.painter.Painter

/** What the download dialog shows for its type: a title, a text and an optional icon. */
data class ChoiceSelection(val title: String, val description: String, val icon: Painter?)
