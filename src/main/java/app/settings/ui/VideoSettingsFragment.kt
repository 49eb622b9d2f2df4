package app.settings.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.Fragment
import app.theme.AppTheme
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.openedx.app.R
import settings.SettingsEntry
import window.rememberWindowSize

/**
 * The video settings screen: the first commit's body ([SettingsLambda] tag 3: the Wi-Fi only switch and the download
 * and video quality rows); each row's quality is picked here from [SettingsEntry]'s list (the first commit's picker
 * stays out).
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
                    val windowSize = rememberWindowSize()
                    val wifiOnly = remember { mutableStateOf(settings.wifiDownloadOnly) }
                    // The first commit's lowered body (SettingsLambda tag 3) as the Scaffold's content; it pads itself.
                    val body = SettingsLambda(
                        windowSize,
                        { requireActivity().onBackPressedDispatcher.onBackPressed() },
                        { picking.value = true },
                        { picking.value = false },
                        { viewModel.update(viewModel.settings.value.copy(wifiDownloadOnly = it)) },
                        wifiOnly,
                        settings
                    )
                    Scaffold(
                        contentWindowInsets = WindowInsets(0, 0, 0, 0),
                        content = body as @Composable (PaddingValues) -> Unit
                    )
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
}
