/*
 * Groups composable entry points for the app's dialog fragments and screens. ItemRow and
 * TabContent pass the composer and changed flags straight through to EntryRow and CoursesContent,
 * and ItemRow binds its course so that a click hands that course to onClick. simpleAlert draws a
 * one-button alert on the theme's dialog surface.
 */
package app.input

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.appColors
import app.theme.appShapes
import app.theme.appTypography
import app.catalog.PageItem
import app.di.ScreenState
import base.UIMessage
import org.openedx.app.R
import rows.EntryRow
import screens.CoursesContent
import window.WindowSize

/** Composables of the app's dialog fragments. */
object FragmentArgs {
    /**
     * A catalog course's row (`app.di.ItemRowContent` kind 0), in the compiled form: the course search's row
     * ([EntryRow]), whose click hands [onClick] the course itself.
     */
    @JvmStatic
    fun ItemRow(apiHostUrl: String, course: PageItem, windowSize: WindowSize, onClick: (Any?) -> Any?, composer: Composer, changed: Int) =
        EntryRow(apiHostUrl, course, windowSize, { onClick(course) }, composer, changed)

    /** The course catalog's screen ([CoursesContent]), which `app.di.TabContent` restarts. */
    @JvmStatic
    fun TabContent(
        user: WindowSize, apiHostUrl: String, courses: ScreenState, booksState: UIMessage?, isFetchingMore: Boolean,
        isRefreshing: Boolean, studyLanguage: Boolean, retryBooks: () -> Unit, onLoadMore: () -> Unit, onRefresh: () -> Unit,
        onPaymentClicked: (Any?) -> Any?, composer: Composer, changed: Int,
    ) = CoursesContent(
        user, apiHostUrl, courses, booksState, isFetchingMore, isRefreshing, studyLanguage, retryBooks, onLoadMore,
        onRefresh, onPaymentClicked, composer, changed,
    )

    /** An alert: [title], [message] and one button that runs [onConfirm]. */
    @Composable
    fun simpleAlert(title: String, message: String, onConfirm: () -> Unit) {
        // The alert uses the theme's dialog shape and its scheme's surface colour.
        Surface(shape = MaterialTheme.appShapes.dialogShape, color = MaterialTheme.appColors.colorScheme.surface) {
            // There is 24dp padding inside the surface and 12dp between the title, the message and
            // the button.
            Column(Modifier.padding(24.dp), Arrangement.spacedBy(12.dp)) {
                // The title uses the primary text colour and titleMedium, and the message below it
                // uses the secondary colour and bodyMedium.
                Text(title, color = MaterialTheme.appColors.textPrimary, style = MaterialTheme.appTypography.titleMedium)
                Text(message, color = MaterialTheme.appColors.textSecondary, style = MaterialTheme.appTypography.bodyMedium)
                // The button sits at the column's end and carries the test tag btn_ok. Tapping it
                // only runs onConfirm, so closing the alert is left to onConfirm.
                TextButton(onConfirm, Modifier.align(Alignment.End).testTag("btn_ok")) {
                    Text(stringResource(R.string.profile_field_ok))
                }
            }
        }
    }
}
