/*
 * Draws one clickable catalog row with an optional image and the course's name, organisation and
 * number. It takes the composer and change mask as explicit parameters rather than as a composable
 * call.
 */
@file:JvmName("EntryRows")
@file:Suppress("UNCHECKED_CAST")

package rows

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import app.catalog.PageItem
import app.theme.appColors
import app.theme.appTypography
import coil.compose.AsyncImage
import window.WindowSize

/**
 * A course's row, in the compiled form that `app.di.ItemRowContent` calls: its image ([apiHostUrl] + its path), its
 * name, organisation and number; a click hands the course's id to [onClick].
 */
fun EntryRow(apiHostUrl: String, course: PageItem, windowSize: WindowSize, onClick: (Any?) -> Any?, composer: Composer, changed: Int) {
    // The row is built as a composable lambda, cast to its compiled shape, and called with the
    // caller's composer and a change mask of 0.
    val content: @Composable () -> Unit = {
        val colors = MaterialTheme.appColors
        val typography = MaterialTheme.appTypography
        Row(Modifier.fillMaxWidth().clickable { onClick(course.id) }.padding(horizontal = 24.dp, vertical = 12.dp)) {
            // With no image path the image is left out and the text starts at the row's padding.
            // The URL is apiHostUrl followed directly by the path, with no separator added.
            course.media.courseImage?.uri?.let { uri ->
                AsyncImage(
                    apiHostUrl + uri, course.name, Modifier.padding(end = 12.dp).size(48.dp),
                    contentScale = ContentScale.Crop,
                )
            }
            Column {
                Text(course.name, color = colors.textPrimary, style = typography.titleMedium)
                // Organisation and number share one secondary line, separated by a middle dot.
                Text("${course.org} · ${course.number}", color = colors.textSecondary, style = typography.labelMedium)
            }
        }
    }
    (content as (Composer, Int) -> Unit)(composer, 0)
}
