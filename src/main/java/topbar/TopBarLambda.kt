/*
 * Draws the course info page's bottom bar through a plain function object that takes a Composer
 * and a changed mask. invoke wraps Bar in a composable lambda and calls it with the caller's
 * composer, so Bar runs inside the caller's composition.
 */
@file:Suppress("UNCHECKED_CAST")

package topbar

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import courseinfo.CourseInfoUIState
import org.openedx.app.R

/**
 * The info page's bottom bar (WebScreen.ContentScreen): a guest gets sign-in ([onRetry]) and, when [visible]
 * (registration enabled), sign-up ([onBack]) buttons; a signed-in user gets none.
 */
class TopBarLambda(
    val idleState: CourseInfoUIState?,
    val onBack: Function0<*>,
    val onRetry: Function0<*>,
    val visible: Boolean,
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        // The lambda is called with 0 for its changed flags, which gives it no stability hints.
        val bar: @Composable () -> Unit = { Bar() }
        (bar as (Composer, Int) -> Unit)(composer, 0)
    }

    @Composable
    private fun Bar() {
        // Any state other than CourseInfo, null included, draws no bar.
        val info = idleState as? CourseInfoUIState.CourseInfo
        if (info != null && !info.isSignedIn) {
            Row(Modifier.fillMaxWidth().padding(16.dp), Arrangement.spacedBy(8.dp)) {
                // Each button has weight 1f: alone, sign-in fills the row; with sign-up it takes
                // half.
                if (visible) {
                    OutlinedButton({ onBack() }, Modifier.weight(1f)) { Text(stringResource(R.string.course_info_sign_up)) }
                }
                Button({ onRetry() }, Modifier.weight(1f)) { Text(stringResource(R.string.course_info_sign_in)) }
            }
        }
    }
}
