/*
 * Two layouts of one banner: a card with the past-due text and a shift button that calls onClick.
 * Each builds its content as a composable lambda and invokes it at once with the caller's composer
 * and 0 as the changed flags, so the card is composed in place. They differ only in where the
 * button sits relative to the text.
 */
package lists

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.appShapes
import app.theme.appTypography
import data.Listing
import org.openedx.app.R

/** The course dates' banner that offers to shift the past-due dates ([onClick]), in its compiled form. */
object ListSections {
    /** Wide windows: the text beside the button. */
    fun wideSection(modifier: Modifier, listing: Listing, onClick: () -> Unit, composer: Composer, changed: Int) {
        // Built as a value so it can be invoked with the passed composer rather than called from a
        // composable body.
        val content: @Composable () -> Unit = {
            Card(modifier.fillMaxWidth(), shape = MaterialTheme.appShapes.cardShape) {
                Row(Modifier.padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
                    // The text takes the weight, so the button keeps its own width and long text
                    // wraps beside it.
                    Text(stringResource(R.string.course_dates_past_due), Modifier.weight(1f), style = MaterialTheme.appTypography.bodyMedium)
                    Button(onClick) { Text(stringResource(R.string.course_dates_shift)) }
                }
            }
        }
        (content as (Composer, Int) -> Unit)(composer, 0)
    }

    /** Compact windows: the text above the button. */
    fun compactSection(modifier: Modifier, listing: Listing, onClick: () -> Unit, composer: Composer, changed: Int) {
        // Same card as wideSection, but stacked: the button gets a full-width row of its own under
        // the text.
        val content: @Composable () -> Unit = {
            Card(modifier.fillMaxWidth(), shape = MaterialTheme.appShapes.cardShape) {
                Column(Modifier.padding(16.dp)) {
                    Text(stringResource(R.string.course_dates_past_due), style = MaterialTheme.appTypography.bodyMedium)
                    // Arrangement.End puts the button at the row's end side.
                    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                        Button(onClick) { Text(stringResource(R.string.course_dates_shift)) }
                    }
                }
            }
        }
        (content as (Composer, Int) -> Unit)(composer, 0)
    }
}
