/*
 * Builds the dates screen's Compose parts: the top bar, the list that goes inside the
 * pull-to-refresh box, the lazy list content and a bridge that runs EmptyState with an explicit
 * composer. Every user action leaves as a UiEvent through the onAction callback passed in.
 * DatesList turns the list state into a remembered, derived layout state and hands it, with the
 * rest of its inputs, to ContentLambda2 mode 0. DatesListContent lays out state.dates as a header
 * row per section, followed by one clickable row per date.
 */
@file:Suppress("UNCHECKED_CAST")

package account.viewmodel

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListLayoutInfo
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.appColors
import app.theme.appTypography
import java.text.DateFormat
import org.openedx.app.R

/** The dates screen's top bar: its title and the info button. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DatesToolbar(onAction: (UiEvent) -> Unit) {
    // The info action sends the single DismissEvent.INSTANCE through onAction; it carries no data
    // of its own.
    TopAppBar(
        title = { Text(stringResource(R.string.dates_title)) },
        actions = {
            IconButton({ onAction(DismissEvent.INSTANCE) }) { Icon(Icons.Filled.Info, stringResource(R.string.dates_info)) }
        },
    )
}

/** The list of dates in the pull-to-refresh box: ContentLambda2 mode 0. */
@Composable
fun BoxScope.DatesList(
    uiState: DatesUIState,
    paddingValues: PaddingValues,
    listState: LazyListState,
    onAction: (UiEvent) -> Unit,
    isRefreshing: Boolean,
    contentWidth: MutableState<Modifier>,
    isScrolledToEnd: State<Boolean>,
) {
    // This is keyed on listState, so a new list state gets a new derived state. derivedStateOf
    // notifies readers only when the layout info it computes changes.
    val layoutInfo: State<LazyListLayoutInfo> = remember(listState) { derivedStateOf { listState.layoutInfo } }
    val content = ContentLambda2(uiState, paddingValues, listState, onAction, isRefreshing, contentWidth, layoutInfo, 0)
    (content as @Composable BoxScope.() -> Unit)()
}

/** The dates under their section titles; a date opens its course at its block, not while the list refreshes. */
class DatesListContent(
    val state: DatesUIState,
    val onAction: Function1<*, *>,
    val isRefreshing: Boolean,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // The cast is unchecked: at run time only the function's arity is known.
        val action = onAction as (UiEvent) -> Unit
        // Each section becomes a header item keyed by the section object, followed by one unkeyed
        // item per date. LazyColumn keys must be unique, so a section may occur only once in
        // state.dates.
        state.dates.forEach { (section, events) ->
            scope.item(section) {
                Text(stringResource(section.title), style = MaterialTheme.appTypography.titleMedium, color = MaterialTheme.appColors.textPrimary)
            }
            events.forEach { event ->
                scope.item {
                    // clickable comes before padding, so the vertical padding lies inside the
                    // click target. While isRefreshing is true, the row ignores taps.
                    Column(
                        Modifier.fillMaxWidth().clickable(enabled = !isRefreshing) { action(DateSelection(event)) }.padding(vertical = 4.dp)
                    ) {
                        Text(event.title, style = MaterialTheme.appTypography.bodyLarge, color = MaterialTheme.appColors.textPrimary)
                        // Date and time are formatted in the default locale, as a medium date and
                        // a short time. A new formatter is created each time the row composes.
                        Text(
                            event.courseName + " · " + DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(event.date),
                            style = MaterialTheme.appTypography.bodySmall, color = MaterialTheme.appColors.textSecondary,
                        )
                    }
                }
            }
        }
    }
}

/** EmptyState in its compiled form, for ContentLambda2. */
fun emptyState(composer: Composer) {
    // The wrapper lambda is invoked with the caller's composer and with change flags of 0.
    val content: @Composable () -> Unit = { EmptyState() }
    (content as (Composer, Int) -> Unit)(composer, 0)
}
