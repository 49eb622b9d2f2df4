/*
 * Draws one group of course dates: the group's title, then for each block a clickable row with its
 * date and title, with a divider under the row. [section] is the entry point that takes an
 * explicit Composer and runs the [Section] composable with it.
 */
package app.sync

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.appColors
import app.theme.appTypography
import dates.DatesSection as DateStatus
import java.text.DateFormat
import java.time.Instant
import java.util.Date
import pd.CourseDateBlock

/** A section of the course's dates, in its compiled form: the status's title, then each date with its title. */
object CourseContentBox {
    /**
     * Runs [Section] with the caller's composer, passing 0 as its change flags.
     */
    fun section(status: DateStatus, expanded: Boolean, items: List<Any?>, onItemClick: (Any?) -> Unit, composer: Composer, changed: Int) {
        val content: @Composable () -> Unit = { Section(status, items, onItemClick) }
        (content as (Composer, Int) -> Unit)(composer, 0)
    }

    @Composable
    private fun Section(status: DateStatus, items: List<Any?>, onItemClick: (Any?) -> Unit) {
        // A medium date style in the device's default locale, built anew on each composition.
        val format = DateFormat.getDateInstance(DateFormat.MEDIUM)
        Column(Modifier.fillMaxWidth().padding(top = 16.dp)) {
            Text(stringResource(status.title), style = MaterialTheme.appTypography.titleMedium, color = MaterialTheme.appColors.textPrimary)
            for (item in items) {
                // Each item must be a CourseDateBlock; any other value throws ClassCastException.
                val block = item as CourseDateBlock
                Column(Modifier.fillMaxWidth().clickable { onItemClick(block) }.padding(vertical = 12.dp)) {
                    // block.date must be an ISO-8601 instant with a Z or an offset, else
                    // Instant.parse throws DateTimeParseException; the instant is then shown as a
                    // medium date.
                    Text(format.format(Date.from(Instant.parse(block.date))),
                        style = MaterialTheme.appTypography.labelLarge, color = MaterialTheme.appColors.textSecondary)
                    Text(block.title, style = MaterialTheme.appTypography.bodyLarge, color = MaterialTheme.appColors.textPrimary)
                }
                HorizontalDivider(color = MaterialTheme.appColors.divider)
            }
        }
    }
}
