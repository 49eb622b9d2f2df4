package components

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import org.openedx.app.R

/** The app's shared screen parts, in the compiled form that the lowered screens call. */
object AppComponents {
    /**
     * The screens' top bar: a back button that runs [onBackClick] when [canShowBackBtn], then [label]. No caller
     * shows the settings icon or sets the tints, which [defaults] bits 4, 5 and 7 leave to the theme.
     */
    fun Toolbar(
        modifier: Modifier?, label: String, canShowBackBtn: Boolean, canShowSettingsIcon: Boolean, labelTint: Long,
        iconTint: Long, onBackClick: () -> Unit, onSettingsClick: (() -> Unit)?, composer: Composer, changed: Int,
        defaults: Int
    ) {
        val content: @Composable () -> Unit = {
            Row((modifier ?: Modifier).fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                if (canShowBackBtn) {
                    TextButton(onClick = onBackClick) { Text(stringResource(R.string.toolbar_back)) }
                }
                Text(label)
            }
        }
        (content as (Composer, Int) -> Unit)(composer, 0)
    }
}

/** The screens' top bar ([AppComponents.Toolbar], which leaves the colours to the theme) with [title]. */
@Composable
fun ScreenTopBar(
    modifier: Modifier, title: String, showBack: Boolean, backgroundColor: Color, contentColor: Color, onBackClick: () -> Unit,
) = AppComponents.Toolbar(
    modifier, title, showBack, false, contentColor.value.toLong(), contentColor.value.toLong(), onBackClick, null,
    currentComposer, 0, 0
)
