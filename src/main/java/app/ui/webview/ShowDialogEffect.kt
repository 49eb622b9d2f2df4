/*
 * Runs as a launched effect. When the alert state is true, it shows an AlertDialogFragment titled
 * with the no-access strings, with the platform name put into the message.
 */
package app.ui.webview

import android.view.View
import androidx.compose.ui.platform.ComposeView
import dialogs.AlertDialogFragment
import kotlinx.coroutines.CoroutineScope
import androidx.compose.runtime.State
import org.openedx.app.R

class ShowDialogEffect(
    val composeView: ComposeView,
    val fragment: CourseInfoFragment,
    val showAlertState: State<*>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The state is read when the effect runs, so a false value does nothing.
        if (showAlertState.value as Boolean) {
            val view: View = composeView
            val title = view.context.getString(R.string.course_info_no_access_title)
            val message = view.context.getString(R.string.course_info_no_access_message, fragment.getString(R.string.app_platform_name))
            // The dialog is shown on the activity's fragment manager, tagged with the dialog
            // class's simple name.
            AlertDialogFragment.newInstance(title, message)
                .show(fragment.requireActivity().getSupportFragmentManager(), AlertDialogFragment::class.simpleName)
        }
    }
}
