/*
 * Renders one lazy-list item by index, casting the single captured value to the callback or state
 * that the branch picked by kind needs. Kinds 0 and 1 draw a centred, clickable text row and then
 * call Q5_2.n with 16dp horizontal padding. Kind 2 passes a language, its selected flag and a
 * select lambda to G_2.a. Selection there lives in the captured MutableState, so one write updates
 * every row that reads it.
 */
package app.ui.compose2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.dialog.LanguageItem
import app.dialog.MenuEntry
import app.ui.theme.appColors
import app.ui.theme.appTypography
import com.google.android.gms.internal.cast.G_2
import com.google.android.gms.internal.cast.Q5_2

/**
 * Item content for three lazy lists, chosen by [kind]: titled rows (0),
 * pair rows (1) and language choices (2).
 */
class TitleRowContent(
    val items: List<*>,
    val captured: Any?,
    val kind: Int,
) {

    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke(
        itemScope: LazyItemScope,
        index: Int,
    ) {

        // Any kind other than 0 or 1 takes the language branch.
        if (kind == 0) {
            val onEntryClick = captured as (MenuEntry) -> Unit
            val entry = items[index] as MenuEntry
            val rowModifier = Modifier
                .testTag("txt_" + Q5_2.O(entry.id) + "_title")
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
            val onRowClick = remember(onEntryClick, entry) { { onEntryClick(entry) } }
            // The horizontal padding sits outside the clickable area and the 12dp vertical padding
            // inside it, so the touch target is taller than the text.
            Text(
                text = entry.title,
                modifier = rowModifier
                    .clickable(onClick = onRowClick)
                    .padding(vertical = 12.dp),
                color = MaterialTheme.appColors.colorScheme.onBackground,
                textAlign = TextAlign.Center,
                style = MaterialTheme.appTypography.listTitle,
            )
            Q5_2.n(Modifier.padding(horizontal = 16.dp))

        } else if (kind == 1) {
            val onPairClick = captured as (Pair<*, *>) -> Unit
            // The pair's first element must be a String because it becomes the row text; the whole
            // pair goes back through the click.
            val pair = items[index] as Pair<*, *>
            val rowModifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
            val onRowClick = remember(onPairClick, pair) { { onPairClick(pair) } }
            // Unlike kind 0, no colour is passed, so Text uses its default colour.
            Text(
                text = pair.first as String,
                modifier = rowModifier
                    .clickable(onClick = onRowClick)
                    .padding(vertical = 12.dp),
                textAlign = TextAlign.Center,
                style = MaterialTheme.appTypography.listTitle,
            )
            Q5_2.n(Modifier.padding(horizontal = 16.dp))

        } else {
            // Holds the chosen language name; null means nothing is selected.
            val selectedName = captured as MutableState<String?>
            val language = items[index] as LanguageItem
            val selected = language.name == selectedName.value
            // A click writes this name into the shared state, so the row that was selected before
            // stops matching and clears on recomposition.
            val onSelect = remember(selectedName, language) { { selectedName.value = language.name } }

            G_2.a(language, selected, onSelect)
        }
    }
}
