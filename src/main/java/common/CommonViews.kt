package common

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.core.UIMessageSource
import app.theme.appColors
import app.theme.appTypography
import app.ui.compose2.DatesRefresh
import pages.Page

/** The screens' shared states (empty, loading) and their messages, in their compiled form. */
object CommonViews {
    private fun run(composer: Composer, content: @Composable () -> Unit) {
        (content as (Composer, Int) -> Unit)(composer, 0)
    }

    /** Shows the screen's message in the snackbar. */
    fun MessageEffect(messages: UIMessageSource, snackbarHostState: SnackbarHostState, composer: Composer, changed: Int) =
        run(composer) { DatesRefresh(messages, snackbarHostState) }

    /** The page's text for when it has nothing to show. */
    fun EmptyContent(page: Page, composer: Composer, changed: Int) = run(composer) {
        Box(Modifier.fillMaxSize().padding(24.dp), contentAlignment = Alignment.Center) {
            Text(
                stringResource(page.emptyText), textAlign = TextAlign.Center,
                style = MaterialTheme.appTypography.titleMedium, color = MaterialTheme.appColors.textPrimary,
            )
        }
    }

    /** A progress indicator in the middle of the page. */
    fun LoadingContent(changed: Int, composer: Composer) = run(composer) {
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            CircularProgressIndicator(color = MaterialTheme.appColors.accent)
        }
    }
}

