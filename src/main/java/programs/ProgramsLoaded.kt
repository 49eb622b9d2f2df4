package programs

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.unit.dp
import app.theme.appColors
import app.theme.appTypography
import org.openedx.app.R

/** A course of a program, and whether the signed-in user is enrolled in it. */
data class ProgramCourse(val id: String, val name: String, val isEnrolled: Boolean)

/** A program: its courses, in order. */
data class Program(val id: String, val title: String, val courses: List<ProgramCourse>)

/** The user's programs, as the backend served them. */
data class ProgramsLoaded(val programs: List<Program>)

/** One program of the list; a click hands the program to [onAction]. */
@Composable
fun ProgramItem(program: Program, onAction: (Any?) -> Any?) {
    Column(Modifier.fillMaxWidth().clickable { onAction(program) }.padding(16.dp)) {
        Text(program.title, style = MaterialTheme.appTypography.titleMedium, color = MaterialTheme.appColors.textPrimary)
        Text(
            pluralStringResource(R.plurals.program_enrolled_courses, program.courses.size,
                program.courses.count { it.isEnrolled }, program.courses.size),
            style = MaterialTheme.appTypography.bodySmall, color = MaterialTheme.appColors.textSecondary
        )
    }
}
