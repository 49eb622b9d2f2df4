/*
 * Builds the dates screen as a scaffold with DatesToolbar on top and a pull-to-refresh DatesList
 * driven by DatesUIState. Snackbar messages come through DatesRefresh, and a dismissible
 * ActionBanner is pinned to the bottom. EmptyState is a separate centred placeholder with an icon
 * and two texts. User actions leave the screen only as UiEvents through the single onAction
 * callback, and this code holds no data logic. Screen-local state (snackbar host, width modifier,
 * pull state, banner dismissal and scroll position) is created here and handed down to DatesList.
 */
package account.viewmodel

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DateRange
import app.core.UIMessageSource
import window.rememberWindowSize
import window.windowSizeValue
import app.theme.appColors
import app.theme.appTypography
import app.ui.compose2.ActionBanner
import app.ui.compose2.DatesRefresh
import org.openedx.app.R

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DatesScreen(
    uiState: DatesUIState,
    uiMessages: UIMessageSource,
    showEmpty: Boolean,
    enabled: Boolean,
    onAction: (UiEvent) -> Unit
) {
    // Remembered so the same host survives recomposition; DatesRefresh and the scaffold's
    // SnackbarHost both use this one instance.
    val snackbarHostState = remember { SnackbarHostState() }
    val windowSize = rememberWindowSize()
    // Compact screens use the full width, wider ones are capped at 560dp.
    val contentWidth = remember(windowSize) {
        // Keyed on windowSize, so the modifier is rebuilt when the window size changes. The
        // MutableState wrapper lets DatesList receive it as state rather than as a fixed value.
        mutableStateOf(
            windowSize.windowSizeValue(
                compact = Modifier.fillMaxWidth(1.0f),
                expanded = Modifier.widthIn(max = 560.dp)
            )
        )
    }
    val pullToRefreshState = rememberPullToRefreshState()
    // rememberSaveable keeps the dismissal across configuration changes, so a dismissed banner
    // does not come back after rotation.
    val isBannerDismissed = rememberSaveable { mutableStateOf(false) }
    val listState = rememberLazyListState()
    // derivedStateOf only changes when canScrollForward flips, so readers recompose on reaching or
    // leaving the end rather than on every scroll. A list shorter than the viewport cannot scroll
    // forward and counts as scrolled to the end.
    val isScrolledToEnd = remember { derivedStateOf { !listState.canScrollForward } }

    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = { DatesToolbar(onAction) },
        snackbarHost = { SnackbarHost(snackbarHostState) },
        containerColor = MaterialTheme.appColors.colorScheme.background,
        content = { paddingValues ->
            Box(modifier = Modifier.fillMaxSize()) {
                // The indicator follows uiState.isRefreshing, not the gesture, so it stays visible
                // until new state arrives. A pull only sends CancelEvent.INSTANCE through
                // onAction.
                PullToRefreshBox(
                    isRefreshing = uiState.isRefreshing,
                    onRefresh = { onAction(CancelEvent.INSTANCE) },
                    modifier = Modifier.fillMaxSize(),
                    state = pullToRefreshState
                ) {
                    DatesList(
                        uiState,
                        paddingValues,
                        listState,
                        onAction,
                        enabled,
                        contentWidth,
                        isScrolledToEnd
                    )
                }
                // Gets the same snackbarHostState as the scaffold's SnackbarHost, which links
                // uiMessages to what that host shows.
                DatesRefresh(uiMessages, snackbarHostState)

                // The banner stays hidden once dismissed or when showEmpty is set.
                if (!isBannerDismissed.value && !showEmpty) {
                    // Drawn after PullToRefreshBox in the same Box, so it overlays the list at the
                    // bottom centre. The first callback only hides the banner.
                    ActionBanner(
                        Modifier
                            .fillMaxWidth(1.0f)
                            .align(Alignment.BottomCenter),
                        { isBannerDismissed.value = true },
                        {
                            // The banner is marked dismissed before ConfirmEvent is sent, so it
                            // hides whatever the event handler does.
                            isBannerDismissed.value = true
                            onAction(ConfirmEvent.INSTANCE)
                        }
                    )
                }
            }
        }
    )
}

/**
 * Centres a fixed 200dp-wide column of icon, title and description. verticalScroll lets it scroll
 * when the screen is shorter than its content, and the test tags let UI tests find both texts.
 */
@Composable
fun EmptyState(modifier: Modifier = Modifier) {
    Box(
        modifier = modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState()),
        contentAlignment = Alignment.Center
    ) {
        Column(
            modifier = Modifier.width(200.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Icon(
                imageVector = Icons.Filled.DateRange,
                contentDescription = null,
                modifier = Modifier.size(100.dp),
                tint = MaterialTheme.appColors.textSecondary
            )
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                text = stringResource(R.string.dates_empty_title),
                modifier = Modifier
                    .testTag("txt_empty_state_title")
                    .fillMaxWidth(1.0f),
                color = MaterialTheme.appColors.textPrimary,
                textAlign = TextAlign.Center,
                style = MaterialTheme.appTypography.titleMedium
            )
            Spacer(modifier = Modifier.height(12.dp))
            Text(
                text = stringResource(R.string.dates_empty_description),
                modifier = Modifier
                    .testTag("txt_empty_state_description")
                    .fillMaxWidth(1.0f),
                color = MaterialTheme.appColors.textPrimary,
                textAlign = TextAlign.Center,
                style = MaterialTheme.appTypography.bodyMedium
            )
        }
    }
}
