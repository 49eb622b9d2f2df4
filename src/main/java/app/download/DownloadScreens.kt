/*
 * Compose UI for the downloads screen. CourseDownloadScreen builds a Scaffold with a top bar and a
 * snackbar host, then passes its remembered window size, list, snackbar and dialog state to
 * DialogContent, which draws the body. DownloadStatusContent draws one course card whose progress
 * bar and remaining size come from the bytes already downloaded. EmptyState shows a centred icon
 * with a title and a description. ActionButton wraps an icon button around a click handler
 * supplied by the caller. The JvmName annotation makes Java see these top-level functions as
 * members of a class named DownloadScreens.
 */
@file:JvmName("DownloadScreens")

package app.download

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.calendar.DialogContent
import app.download.DownloadUiState as UiState
import app.download.db.DownloadedItem as DownloadItem
import app.settings.ui.formatFileSize
import app.theme.appColors
import app.theme.appShapes
import app.theme.appTypography
import downloads.DownloadState as DownloadStatus
import pd.DownloadCourse as DownloadSummary
import window.rememberWindowSize
import org.openedx.app.R

/**
 * Course download screen.
 *
 * @param uiState Current state of the downloads screen.
 * @param downloadState State of the download screen.
 * @param apiHostUrl Host URL of the API.
 * @param isOnline Whether the device is online.
 * @param onAction Handler for the actions of this screen.
 */
@Composable
internal fun CourseDownloadScreen(
    uiState: UiState,
    downloadState: DownloadScreenState,
    apiHostUrl: String,
    isOnline: Boolean,
    onAction: (DownloadAction) -> Unit,
) {
    // The window size class drives the width rule below; configuration is passed on to
    // DialogContent unchanged.
    val windowSize = rememberWindowSize()
    val configuration = LocalConfiguration.current

    // Remembered so the same snackbar host survives recomposition and is shared by the Scaffold
    // slot and DialogContent.
    val snackbarHostState = remember { SnackbarHostState() }

    // Full width on compact windows, limited width otherwise.
    val contentModifier = remember(windowSize) {
        // Keyed on windowSize, so the modifier is rebuilt only when the window size changes, for
        // example from compact to wider, which switches to the 560 dp cap.
        mutableStateOf(
            if (windowSize.isCompact) Modifier.fillMaxWidth(1f) else Modifier.widthIn(max = 560.dp)
        )
    }

    val listState = rememberLazyListState()

    // rememberSaveable keeps this flag, which starts false, across configuration changes such as
    // rotation; plain remember would reset it.
    val dialogState = rememberSaveable { mutableStateOf(false) }

    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = { DownloadsTopBar(onAction = onAction) },
        snackbarHost = { SnackbarHost(snackbarHostState) },
        containerColor = MaterialTheme.appColors.colorScheme.surface,
    ) {
        // DialogContent receives every piece of state built above, together with the caller's
        // parameters.
        DialogContent(
            uiState = uiState,
            onAction = onAction,
            listState = listState,
            downloadState = downloadState,
            snackbarHostState = snackbarHostState,
            isOnline = isOnline,
            dialogState = dialogState,
            configuration = configuration,
            windowSize = windowSize,
            apiHostUrl = apiHostUrl,
            contentModifier = contentModifier
        )
    }
}

@Composable
fun DownloadStatusContent(
    modifier: Modifier = Modifier,
    summary: DownloadSummary,
    items: List<DownloadItem>,
    status: DownloadStatus,
    title: String,
    onDownloadClick: () -> Unit,
    onOpenClick: () -> Unit,
    onDeleteClick: () -> Unit,
    onCancelClick: () -> Unit
) {
    val windowSize = rememberWindowSize()
    val configuration = LocalConfiguration.current

    val expand = remember { mutableStateOf(false) }

    // Counts only items in the DOWNLOADED state; for example, downloaded items of 300 and 100
    // bytes plus one queued item give 400.
    val downloadedBytes = items
        .filter { item -> item.state == DownloadStatus.DOWNLOADED }
        .sumOf { item -> item.sizeBytes }

    // Formats the bytes still to fetch: with totalBytes 1000 and 400 downloaded, 600 bytes go to
    // formatFileSize.
    val totalSizeStr = formatFileSize(
        toSFormat = 1,
        bits = (summary.totalBytes - downloadedBytes),
        isTotal = false
    )

    // Downloaded and total bytes go to fractionOf, and its result sets the determinate progress
    // bar below.
    val progress = fractionOf(downloadedBytes, summary.totalBytes)

    // The whole card is clickable and always enabled, so every tap goes to onDownloadClick; zero
    // elevation keeps it flat on the surface colour.
    Card(
        onClick = onDownloadClick,
        modifier = modifier.fillMaxWidth(),
        enabled = true,
        shape = MaterialTheme.appShapes.material.medium,
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.appColors.colorScheme.surface),
        elevation = CardDefaults.cardElevation(defaultElevation = 0.dp)
    ) {
        Column {
            Text(
                text = title,
            )

            LinearProgressIndicator(progress = progress)

            Text(text = totalSizeStr)
        }
    }
}

/**
 * Centres a 200 dp column holding an icon, a title and a description; the test tags let UI tests
 * find the two texts.
 */
@Composable
fun EmptyState(modifier: Modifier = Modifier) {
    Box(modifier, contentAlignment = Alignment.Center) {
        Column(
            Modifier.width(200.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // A null content description marks the icon as decorative, so accessibility services
            // skip it and read the text instead.
            Icon(
                painter = painterResource(R.drawable.downloads_empty),
                contentDescription = null,
                tint = MaterialTheme.appColors.textPrimary
            )
            // Leaves 4 dp after the icon and 12 dp between the title and the description.
            Spacer(Modifier.height(4.dp))
            Text(
                text = stringResource(R.string.downloads_empty),
                modifier = Modifier.testTag("txt_empty_state_title").fillMaxWidth(),
                color = MaterialTheme.appColors.textPrimary,
                textAlign = TextAlign.Center,
                style = MaterialTheme.appTypography.titleMedium
            )
            Spacer(Modifier.height(12.dp))
            Text(
                text = stringResource(R.string.downloads_empty_description),
                modifier = Modifier.testTag("txt_empty_state_description").fillMaxWidth(),
                color = MaterialTheme.appColors.textPrimary,
                textAlign = TextAlign.Center,
                style = MaterialTheme.appTypography.bodyMedium
            )
        }
    }
}

/**
 * Icon button that passes the caller's modifier and click handler straight to IconButton.
 */
@Composable
fun ActionButton(modifier: Modifier = Modifier, onClick: () -> Unit) {
    IconButton(onClick = onClick, modifier = modifier) {
        Text(text = "")
    }
}
