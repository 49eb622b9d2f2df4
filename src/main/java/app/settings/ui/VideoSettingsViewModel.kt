/*
 * Holds the video settings in a state flow that is seeded once from the preferences store. Each
 * [update] sets the flow at once and then writes the whole settings to the store in a coroutine,
 * so the screen sees the change before it is saved.
 */
package app.settings.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.prefs2.EventSource
import app.prefs2.PrefKeys
import app.prefs2.SaveSettingsLambda
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import settings.SettingsEntry
import video.MutateBlock

/** The video settings (Wi-Fi only, download and video quality), read from and written to the preferences store. */
class VideoSettingsViewModel(private val preferences: EventSource) : ViewModel() {
    private val _settings = MutableStateFlow(
        MutateBlock(
            preferences.get(PrefKeys.videoSettingsWifiDownloadOnly, true),
            quality(preferences.getString(PrefKeys.videoSettingsStreamingQuality)),
            quality(preferences.getString(PrefKeys.videoSettingsDownloadQuality))
        )
    )
    val settings: StateFlow<MutateBlock> = _settings

    fun update(settings: MutateBlock) {
        _settings.value = settings
        viewModelScope.launch { SaveSettingsLambda(preferences, settings)(this) }
    }

    /**
     * A stored name that matches no SettingsEntry name reads as AUTO.
     */
    private fun quality(name: String) = SettingsEntry.entries.firstOrNull { it.name == name } ?: SettingsEntry.AUTO
}
