/*
 * Renders one lazy-list item by index, casting the three generic capture slots and onClick to the
 * types that the branch picked by kind expects. Each branch reads its item from items[index] and
 * works out selection from shared state rather than from a stored flag. It then wraps its click
 * callback in remember, so the lambda is kept across recompositions while its keys stay the same.
 * Tab clicks go through LaunchSelectAction, which reports the index and scrolls in the captured
 * scope.
 */
package app.ui.compose2

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.dialog.LanguageItem
import app.status.LanguageStatus
import app.ui.list.ListEntry
import app.ui.theme.appColors
import app.ui.theme.appTypography
import app.ui.tiles.LanguageTile
import com.google.android.gms.internal.cast.y7_2
import kotlinx.coroutines.CoroutineScope

/**
 * Item content for three lazy lists, chosen by [kind]: pager tabs (0),
 * entry rows (1) and language tiles (2).
 */
class ListRowContent(
    val items: List<*>,
    val onClick: Function1<*, *>,
    val firstCapture: Any?,
    val secondCapture: Any?,
    val thirdCapture: Any?,
    val kind: Int,
) {

    /**
     * Fills the slots positionally for the tab branch: firstCapture gets pagerState, secondCapture
     * the scope, thirdCapture listState, and kind is 0; other kinds must use the primary
     * constructor, with captures in the order their branch casts them.
     */
    constructor(
        items: List<*>,
        pagerState: PagerState,
        scope: CoroutineScope,
        onClick: (Int) -> Unit,
        listState: LazyListState,
    ) : this(items, onClick, pagerState, scope, listState, 0)

    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke(
        itemScope: LazyItemScope,
        index: Int,
    ) {

        // Any kind other than 0 or 1 falls to the language tile branch, so kind 7 would render
        // tiles.
        when (kind) {
            0 -> {
                val pagerState = firstCapture as PagerState
                val scope = secondCapture as CoroutineScope
                val listState = thirdCapture as LazyListState
                val onIndexSelected = onClick as (Int) -> Unit
                val item = items[index] as ItemEntry
                // The highlight follows the pager's current page, so swiping the pager moves it
                // without a click; currentPage 2 highlights the tab at index 2.
                val selected = pagerState.currentPage == index
                val containerColor = if (selected) {
                    MaterialTheme.appColors.colorScheme.primary
                } else {
                    MaterialTheme.appColors.tabBackground
                }
                val contentColor = if (selected) {
                    MaterialTheme.appColors.selectedTabContent
                } else {
                    MaterialTheme.appColors.tabContent
                }
                // Light theme outlines the chip, dark theme does not
                val border = if (!isSystemInDarkTheme()) {
                    Modifier.border(1.dp, MaterialTheme.appColors.colorScheme.primary, CircleShape)
                } else {
                    Modifier
                }

                // Clipping before the background makes the fill circular, and the border comes
                // after the background so it is drawn over it.
                val chipModifier = Modifier
                    .height(40.dp)
                    .clip(CircleShape)
                    .background(containerColor)
                    .then(border)

                // Keyed on all five inputs, so a new action is built whenever any of them changes,
                // for example when this tab's index changes.
                val selectAction = remember(scope, onIndexSelected, index, pagerState, listState) {
                    LaunchSelectAction(scope, onIndexSelected, index, pagerState, listState)
                }

                // Clickable comes after the clip, so the whole rounded chip takes the click, and
                // the 16dp padding comes after it, so it insets only the label.
                ItemEntryLabel(
                    chipModifier
                        .clickable(onClick = selectAction)
                        .padding(horizontal = 16.dp),
                    item,
                    contentColor,
                )
            }
            1 -> {
                // In this branch, firstCapture is a three-argument move callback, secondCapture a
                // remove callback and thirdCapture the padding.
                val onMove = firstCapture as (Any?, Any?, Any?) -> Unit
                val onRemove = secondCapture as (Any?) -> Unit
                val horizontalPadding = thirdCapture as State<Dp>
                val onEntryClick = onClick as (ListEntry) -> Unit
                val entry = items[index] as ListEntry

                val rowModifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = horizontalPadding.value)
                val openEntry = remember(onEntryClick, entry) { { onEntryClick(entry) } }
                val moveEntry = remember(onMove) {
                    { first: Any?, second: Any?, third: Any? -> onMove(first, second, third) }
                }
                val showEntry = remember(onEntryClick, entry) { { onEntryClick(entry) } }
                // The argument it gets is ignored; it always removes this row's own entry.
                val removeEntry = remember(onRemove, entry) { { _: Any? -> onRemove(entry) } }

                y7_2.a(
                    rowModifier.clickable(onClick = openEntry),
                    entry,
                    null,
                    moveEntry,
                    showEntry,
                    removeEntry,
                )
            }
            else -> {
                val onLanguageClick = onClick as (LanguageItem) -> Unit
                val selectedLanguage = firstCapture as State<LanguageItem?>
                val statuses = secondCapture as State<Map<String, LanguageStatus>>
                val progress = thirdCapture as State<Map<String, Float>>
                val language = items[index] as LanguageItem
                val key = language.name
                // Selection compares names, so a different LanguageItem with the same name still
                // counts as selected, and a null selection selects nothing.
                val selected = key == selectedLanguage.value?.name

                // Selected tile: inset 0dp, primary border, width 3dp; unselected: inset 14dp, a
                // null border colour, width 1dp.
                val inset = if (selected) 0.dp else 14.dp
                val borderColor = if (selected) {
                    MaterialTheme.appColors.colorScheme.primary
                } else {
                    null
                }
                val borderWidth = if (selected) 3.dp else 1.dp
                val tileModifier = Modifier
                    .width(112.dp)
                    .height(63.dp)
                // Null when the statuses map has no entry for this language's name.
                val status = statuses.value[key]
                // The selected tile shows no progress
                val downloadProgress = if (!selected) progress.value[key] ?: 0f else 0f
                val onTileClick = remember(onLanguageClick, language) { { onLanguageClick(language) } }

                LanguageTile(
                    tileModifier,
                    language,
                    status,
                    downloadProgress,
                    onTileClick,
                    MaterialTheme.appTypography.tileTitle,
                    inset = inset,
                    borderColor = borderColor,
                    borderWidth = borderWidth,
                )
            }
        }
    }
}
