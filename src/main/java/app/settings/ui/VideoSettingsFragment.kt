package app.settings.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.Fragment
import app.theme.AppTheme
import app.ui2.ComposeContentLambda
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.openedx.app.R
import settings.SettingsEntry
import window.rememberWindowSize

/**
 * The video settings screen: the first commit's body ([SettingsLambda] tag 3: the Wi-Fi only switch and the download
 * and video quality rows); each row's quality is picked from [SettingsEntry]'s list in the first commit's picker
 * ([ComposeContentLambda] kind 0).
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
                    // A quality row opens the first commit's picker (ComposeContentLambda kind 0) in the body's place; a
                    // pick is kept and closes it, as its back does.
                    val picker = picking.value?.let { download ->
                        ComposeContentLambda(
                            windowSize,
                            stringResource(if (download) R.string.video_settings_download_quality else R.string.video_settings_streaming_quality),
                            { picking.value = null },
                            if (download) settings.downloadQuality else settings.streamingQuality,
                            { entry: Any? ->
                                val quality = entry as SettingsEntry
                                viewModel.update(
                                    if (download) settings.copy(downloadQuality = quality) else settings.copy(streamingQuality = quality)
                                )
                                picking.value = null
                            },
                            0
                        )
                    }
                    BackHandler(picker != null) { picking.value = null }
                    // Keyed by what shows: the lowered bodies keep their own slots, which the other's must not find.
                    key(picking.value) {
                        Scaffold(
                            contentWindowInsets = WindowInsets(0, 0, 0, 0),
                            content = (picker ?: body) as @Composable (PaddingValues) -> Unit
                        )
                    }
                }
            }
        }
}
