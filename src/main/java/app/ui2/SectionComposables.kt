package app.ui2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.appColors
import app.theme.appTypography

/** The list rows of the lowered screens, in the compiled form that they call. */
object SectionComposables {
    /** One choice of a list: [title] over [description] (none when empty), marked when [selected]; a tap runs [onClick]. */
    fun optionItem(title: String, description: String, selected: Boolean, onClick: () -> Unit, composer: Composer, changed: Int) {
        val content: @Composable () -> Unit = {
            Row(
                Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = 8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                RadioButton(selected, null)
                Column {
                    Text(title, color = MaterialTheme.appColors.textPrimary, style = MaterialTheme.appTypography.titleMedium)
                    if (description.isNotEmpty()) {
                        Text(description, color = MaterialTheme.appColors.textSecondary, style = MaterialTheme.appTypography.bodySmall)
                    }
                }
            }
        }
        (content as (Composer, Int) -> Unit)(composer, changed)
    }
}
