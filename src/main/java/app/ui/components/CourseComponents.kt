/*
 * Two pieces of the courses screen: a row of filter chips that stays in step with a pager, and a
 * bottom banner with an action and a close button. The chips read the pager's current page to mark
 * the selected one. A click both scrolls the pager and reports the type, so the selection follows
 * the pager even when the pager is swiped.
 */
package app.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.courses.model.CourseType
import app.theme.appColors
import kotlinx.coroutines.launch
import org.openedx.app.R

/** A chip for each of [types]; the selected one is [pagerState]'s page, and a chip that is clicked becomes it. */
@Composable
fun CourseTypeTabs(
    modifier: Modifier,
    types: List<CourseType>,
    pagerState: PagerState,
    contentPadding: PaddingValues,
    listState: LazyListState,
    onTypeSelected: (CourseType) -> Unit,
) {
    // Scoped to this composition, so a scroll that is still running is cancelled when the tabs
    // leave the screen.
    val scope = rememberCoroutineScope()
    LazyRow(modifier, listState, contentPadding, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        // The chip at index i marks page i as selected and scrolls to page i, so types must be in
        // page order.
        itemsIndexed(types) { index, type ->
            FilterChip(
                selected = pagerState.currentPage == index,
                onClick = {
                    scope.launch { pagerState.scrollToPage(index) }
                    onTypeSelected(type)
                },
                label = { Text(stringResource(type.title)) },
            )
        }
    }
}

/** A banner that points to the course catalog ([onAction]) and can be closed ([onDismiss]). */
@Composable
fun BottomBanner(modifier: Modifier, onDismiss: () -> Unit, onAction: () -> Unit) {
    // The surface colour comes from the app's colour scheme, so it follows AppTheme's light or
    // dark choice.
    Surface(modifier, color = MaterialTheme.appColors.colorScheme.surfaceVariant, shadowElevation = 4.dp) {
        Row(Modifier.padding(start = 16.dp), verticalAlignment = Alignment.CenterVertically) {
            // A weight of 1 lets the text take the space the two buttons leave, so long text wraps
            // rather than pushing them off the row.
            Text(stringResource(R.string.courses_banner), Modifier.weight(1f), color = MaterialTheme.appColors.textPrimary)
            TextButton(onAction) { Text(stringResource(R.string.courses_banner_action)) }
            IconButton(onDismiss) { Icon(Icons.Filled.Close, contentDescription = "close") }
        }
    }
}
