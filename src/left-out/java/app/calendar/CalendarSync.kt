/*
 * Builds the calendar sync screen as a full-size Scaffold. Its content is CalendarSyncContent,
 * which receives the scaffold padding, a remembered scroll state and every caller input unchanged.
 */
package app.calendar

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import app.ui.compose.SyncAccount

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun CalendarSyncScreen(
    account: SyncAccount?,
    enabled: Boolean,
    setUpCalendarSync: () -> Unit,
    onRelativeDateSwitchClick: (Boolean) -> Unit,
    onBackClick: () -> Unit,
) {
    // The state is remembered so the scroll position survives recomposition.
    val scrollState = rememberScrollState()
    Scaffold(
        modifier = Modifier.fillMaxSize().semantics { testTagsAsResourceId = true },
        contentWindowInsets = WindowInsets(0, 0, 0, 0),
    ) { padding ->
        CalendarSyncContent(
            padding,
            account, onBackClick, scrollState, enabled, onRelativeDateSwitchClick,
            setUpCalendarSync
        )
    }
}
