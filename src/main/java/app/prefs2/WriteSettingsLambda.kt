/*
 * Editor block that writes the three video settings from a MutateBlock: the Wi-Fi-only flag as is,
 * and both qualities by their name values.
 */
package app.prefs2

import app.settings.ui2.PreferencesEditor
import video.MutateBlock

class WriteSettingsLambda(private val entity: MutateBlock) : suspend (PreferencesEditor) -> Unit {
    override suspend fun invoke(prefs: PreferencesEditor) {
        prefs.set(PrefKeys.videoSettingsWifiDownloadOnly, entity.wifiDownloadOnly)
        prefs.set(PrefKeys.videoSettingsStreamingQuality, entity.streamingQuality.name)
        prefs.set(PrefKeys.videoSettingsDownloadQuality, entity.downloadQuality.name)
    }
}
