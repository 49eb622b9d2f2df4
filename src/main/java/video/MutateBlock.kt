package video

import settings.SettingsEntry

/** The video settings as the preferences store keeps them (`app.prefs2.WriteSettingsLambda`). */
data class MutateBlock(
    val wifiDownloadOnly: Boolean,
    val streamingQuality: SettingsEntry,
    val downloadQuality: SettingsEntry
)
