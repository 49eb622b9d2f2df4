package app.download

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.appColors
import app.theme.appTypography
import base.UIMessage
import org.openedx.app.R

/** What the downloads screen shows beside its courses: the view model's last message, in the screen's snackbar. */
data class DownloadScreenState(val message: UIMessage?)

/** The downloads screen's top bar: its title. */
@Composable
fun DownloadsTopBar(onAction: (DownloadAction) -> Unit) {
    Text(
        stringResource(R.string.main_tab_downloads),
        Modifier.fillMaxWidth().padding(16.dp),
        color = MaterialTheme.appColors.textPrimary,
        style = MaterialTheme.appTypography.titleLarge,
    )
}

/** [part] of [total] as a fraction (0 when the total is 0). */
fun fractionOf(part: Long, total: Long): Float = if (total > 0) part.toFloat() / total else 0f
