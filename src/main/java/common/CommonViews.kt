/*
 * Gives callers in Compose's lowered calling form, which pass a Composer and bit masks, the
 * screens' shared pieces: the snackbar message effect, the empty and loading states, a back button
 * and a search field. Each public function wraps its content in a composable lambda and hands it
 * to run together with the caller's composer.
 */
package common

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.core.UIMessageSource
import app.theme.appColors
import app.theme.appTypography
import app.ui.compose2.DatesRefresh
import org.openedx.app.R
import pages.Page

/** The screens' shared states (empty, loading) and their messages, in their compiled form. */
object CommonViews {
    /**
     * Casts the composable lambda to its lowered shape, a function of Composer and a changed mask,
     * and calls it with the caller's composer and a mask of 0.
     */
    private fun run(composer: Composer, content: @Composable () -> Unit) {
        (content as (Composer, Int) -> Unit)(composer, 0)
    }

    /** Shows the screen's message in the snackbar. */
    fun MessageEffect(messages: UIMessageSource, snackbarHostState: SnackbarHostState, composer: Composer, changed: Int) =
        run(composer) { DatesRefresh(messages, snackbarHostState) }

    /** The page's text for when it has nothing to show. */
    fun EmptyContent(page: Page, composer: Composer, changed: Int) = run(composer) {
        // Fills the page and centres the text, keeping it 24 dp from every edge so that a long
        // empty text wraps away from the sides.
        Box(Modifier.fillMaxSize().padding(24.dp), contentAlignment = Alignment.Center) {
            // page.emptyText is a string resource id, resolved here in the current locale.
            Text(
                stringResource(page.emptyText), textAlign = TextAlign.Center,
                style = MaterialTheme.appTypography.titleMedium, color = MaterialTheme.appColors.textPrimary,
            )
        }
    }

    /** A progress indicator in the middle of the page. */
    fun LoadingContent(changed: Int, composer: Composer) = run(composer) {
        // Unlike the empty state, this box has no padding, because the indicator only needs
        // centring.
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            CircularProgressIndicator(color = MaterialTheme.appColors.accent)
        }
    }

    /** The screen's back arrow in [tint]; [defaults] bit 0 takes no modifier, bit 1 the text colour. */
    fun backButton(modifier: Modifier?, tint: Long, onClick: () -> Unit, composer: Composer, changed: Int, defaults: Int) =
        run(composer) {
            // Bit 0 of defaults drops the given modifier. Without that bit, a null modifier also
            // falls back to the plain Modifier. For example, defaults 3 gives a plain modifier and
            // the theme's text colour.
            IconButton(onClick, if (defaults and 1 != 0) Modifier else modifier ?: Modifier) {
                // The tint arrives as a Long holding a colour's packed value, which toULong turns
                // back into a Color. Bit 1 of defaults ignores it in favour of textPrimary.
                Icon(
                    Icons.AutoMirrored.Filled.ArrowBack, stringResource(R.string.core_accessibility_btn_back),
                    tint = if (defaults and 2 != 0) MaterialTheme.appColors.textPrimary else Color(tint.toULong()),
                )
            }
        }

    /**
     * A one-line search field: [label] as its placeholder, focused at once when [requestFocus]; the keyboard's search
     * key runs [onSearch], the clear button (with some text) [onClear].
     */
    fun searchBar(
        modifier: Modifier, value: TextFieldValue, requestFocus: Boolean, label: String, onSearch: () -> Unit,
        onValueChange: (TextFieldValue) -> Unit, onClear: () -> Unit, composer: Composer, changed: Int,
    ) = run(composer) {
        // remember keeps one FocusRequester across recompositions, so the requester attached to
        // the field is the same one that later receives the focus request.
        val focus = remember { FocusRequester() }
        // The search_field test tag lets UI tests find the field, and an empty label leaves it
        // with no placeholder at all.
        OutlinedTextField(
            value, onValueChange, modifier.focusRequester(focus).testTag("search_field"),
            placeholder = if (label.isEmpty()) null else ({ Text(label) }),
            trailingIcon = if (value.text.isEmpty()) null else ({
                // The clear icon has no content description and takes the theme's text colour.
                IconButton(onClear) { Icon(Icons.Filled.Close, null, tint = MaterialTheme.appColors.textPrimary) }
            }),
            singleLine = true,
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
            keyboardActions = KeyboardActions(onSearch = { onSearch() }),
        )
        // The LaunchedEffect keyed on Unit runs once when it enters the composition, after the
        // field has attached its requester. Recompositions that keep requestFocus true do not ask
        // for focus again.
        if (requestFocus) LaunchedEffect(Unit) { focus.requestFocus() }
    }
}
