package app.settings.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import app.theme.AppTheme
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.openedx.app.R
import settings.SettingsEntry

/**
 * The video settings screen: the Wi-Fi only switch and the download and video quality rows, each quality picked from
 * [SettingsEntry]'s list.
 */
class VideoSettingsFragment : Fragment() {
    private val viewModel: VideoSettingsViewModel by viewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AppTheme(false) {
                    val settings by viewModel.settings.collectAsState()
                    // true: picking the download quality, false: the video quality, null: no picker shown.
                    val picking = remember { mutableStateOf<Boolean?>(null) }
                    Column(Modifier.fillMaxWidth().padding(24.dp)) {
                        Text(stringResource(R.string.video_settings_title), style = MaterialTheme.typography.titleLarge)
                        Row(
                            Modifier.fillMaxWidth().padding(top = 8.dp).testTag("btn_wifi_only"),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Column(Modifier.weight(1f)) {
                                Text(stringResource(R.string.video_settings_wifi_only))
                                Text(stringResource(R.string.video_settings_wifi_only_description), style = MaterialTheme.typography.bodySmall)
                            }
                            Switch(
                                settings.wifiDownloadOnly,
                                { viewModel.update(settings.copy(wifiDownloadOnly = it)) },
                                Modifier.testTag("sw_wifi_only")
                            )
                        }
                        QualityRow(R.string.video_settings_download_quality, settings.downloadQuality, "btn_download_quality") { picking.value = true }
                        QualityRow(R.string.video_settings_streaming_quality, settings.streamingQuality, "btn_video_quality") { picking.value = false }
                    }
                    picking.value?.let { download ->
                        val selected = if (download) settings.downloadQuality else settings.streamingQuality
                        AlertDialog(
                            onDismissRequest = { picking.value = null },
                            confirmButton = {},
                            title = {
                                Text(stringResource(if (download) R.string.video_settings_download_quality else R.string.video_settings_streaming_quality))
                            },
                            text = {
                                Column {
                                    for (entry in SettingsEntry.entries) {
                                        Row(
                                            Modifier.fillMaxWidth().clickable {
                                                viewModel.update(
                                                    if (download) settings.copy(downloadQuality = entry) else settings.copy(streamingQuality = entry)
                                                )
                                                picking.value = null
                                            },
                                            verticalAlignment = Alignment.CenterVertically
                                        ) {
                                            RadioButton(entry == selected, null)
                                            Text(stringResource(entry.titleResId))
                                        }
                                    }
                                }
                            }
                        )
                    }
                }
            }
        }

    @Composable
    private fun QualityRow(label: Int, quality: SettingsEntry, tag: String, onClick: () -> Unit) {
        Row(
            Modifier.fillMaxWidth().testTag(tag).clickable(onClick = onClick).padding(vertical = 16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(Modifier.weight(1f)) {
                Text(stringResource(label))
                Text(stringResource(quality.titleResId), style = MaterialTheme.typography.bodySmall)
            }
            Text("›", Modifier.padding(start = 8.dp))
        }
    }
}
