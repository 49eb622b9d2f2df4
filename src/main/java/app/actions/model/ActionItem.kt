package app.actions.model

import java.util.Date

/** An item of `app.actions.DownloadCardContent`: its title, date, status line and counts of files and comments. */
data class ActionItem(
    val title: String,
    val date: Date,
    val status: String,
    val fileCount: Int,
    val commentCount: Int,
)
