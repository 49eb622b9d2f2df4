/*
 * Compose pieces of a course's progress page: a header with the units completed out of all and a
 * progress bar, a title and a per-type list of graded assignments, a spacer, a footer, and a
 * fallback text for a course with no assignment types. Course takes one assignment-type entry and
 * the course's blocks, keeps the graded sequentials whose format equals that entry's key, and
 * lists each as a clickable row. The other pieces read only their arguments and string resources,
 * and none keeps state of its own.
 */
package courseprogress

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.course.model.Block
import app.theme.appColors
import app.theme.appTypography
import coursedata.ModuleEntry
import coursedata.ProgressSummary
import org.openedx.app.R
import progress.CourseState

/** The progress page's header: the course's units complete of all, with a bar. */
@Composable
fun ProgressHeader(courseId: String, section: ProgressSummary?) {
    // A null summary reads as zero of zero, so the texts show 0 and the bar stays empty.
    val summary = section ?: ProgressSummary(0, 0)
    Column(Modifier.fillMaxWidth().padding(16.dp)) {
        Text(stringResource(R.string.progress_title), style = MaterialTheme.appTypography.titleLarge, color = MaterialTheme.appColors.textPrimary)
        Text(
            stringResource(R.string.progress_units, summary.completed, summary.total),
            Modifier.padding(vertical = 8.dp), style = MaterialTheme.appTypography.bodyLarge, color = MaterialTheme.appColors.textSecondary,
        )
        // The progress lambda checks for a total of 0 so it never divides by zero, which would
        // give NaN for 0/0. For example, 3 of 12 gives 0.25.
        LinearProgressIndicator(
            { if (summary.total == 0) 0f else summary.completed.toFloat() / summary.total },
            Modifier.fillMaxWidth(), color = MaterialTheme.appColors.accent,
        )
    }
}

/** The title above the assignment types. */
@Composable
fun ProgressFeatureName(state: CourseState) {
    Text(
        stringResource(R.string.progress_assignments), Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
        style = MaterialTheme.appTypography.titleMedium, color = MaterialTheme.appColors.textPrimary,
    )
}

@Composable
fun SectionSpacer() = Spacer(Modifier.height(8.dp))

/**
 * An assignment type: its name, its share of the grade and its assignments (the graded subsections of [blocks] in
 * that format) complete of all, each of them opening through [onCardClick] after [onStart] hears whether it is
 * still to be done.
 */
@Composable
fun Course(item: ModuleEntry, blocks: List<Block>, onCardClick: (Block) -> Unit, onStart: (Boolean) -> Unit) {
    // An assignment is a graded block of type "sequential" whose format matches this entry's key.
    // Other types, ungraded blocks and other formats are left out, so an empty match shows "0 of
    // 0" and no rows.
    val assignments = blocks.filter { it.type == "sequential" && it.graded && it.format == item.key }
    Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp)) {
        // The weight is a fraction turned into a rounded percentage: 0.35 gives 35, and 0.125
        // gives 13 because Math.round rounds halves up.
        Text(
            stringResource(R.string.progress_type, item.key, Math.round(item.weight * 100)),
            style = MaterialTheme.appTypography.titleMedium, color = MaterialTheme.appColors.textPrimary,
        )
        Text(
            stringResource(R.string.progress_completed_of, assignments.count { it.isCompleted() }, assignments.size),
            style = MaterialTheme.appTypography.bodyMedium, color = MaterialTheme.appColors.textSecondary,
        )
        for (block in assignments) {
            Text(
                block.displayName,
                Modifier.fillMaxWidth().clickable {
                    // onStart is told true when the assignment is not yet complete, and it always
                    // runs before onCardClick opens the block.
                    onStart(!block.isCompleted())
                    onCardClick(block)
                }.padding(vertical = 10.dp),
                style = MaterialTheme.appTypography.bodyLarge, color = MaterialTheme.appColors.accent,
            )
        }
        // Each assignment type ends with a divider, which separates it from the next one.
        HorizontalDivider(color = MaterialTheme.appColors.divider)
    }
}

/** Below the assignment types: how many the course has. */
@Composable
fun ProgressFooter(state: CourseState) {
    // Counts every graded sequential in the stored blocks, whatever its format. A graded
    // sequential whose format matches no entry is counted here but listed under no type.
    val count = state.fileStorageState.count { it.type == "sequential" && it.graded }
    Text(
        stringResource(R.string.progress_footer, count), Modifier.padding(16.dp),
        style = MaterialTheme.appTypography.bodyMedium, color = MaterialTheme.appColors.textSecondary,
    )
}

/** A course without assignment types. */
@Composable
fun DummyCourse() {
    Text(
        stringResource(R.string.progress_no_assignments), Modifier.padding(16.dp),
        style = MaterialTheme.appTypography.bodyLarge, color = MaterialTheme.appColors.textSecondary,
    )
}
