/*
 * Supplies the composable body of ComposeDialogFragment in two stages. Case 0 builds a case-1
 * instance and passes it to Theme.AppTheme. Case 1 reads a UiState from the fragment's arguments
 * and shows DialogScreens.StateDialog with delete texts and an icon. Any caseId other than 0
 * behaves as case 1.
 */
package app.settings.ui

import android.os.Build
import android.os.Parcelable
import app.dialogs.DialogInfo
import app.dialogscreens.DialogScreens
import app.fragments.FragmentCallbacks
import app.ui.theme.Theme
import com.google.android.gms.internal.cast.A_2
import com.google.android.gms.internal.cast.x_2

class DialogContentLambda(
    private val fragment: ComposeDialogFragment,
    private val caseId: Int,
) : Function2<Any?, Any?, Any> {
    override operator fun invoke(p1: Any?, p2: Any?): Any {
        val composer = p1 as n0.u_2
        val changed = p2 as Int
        return when (caseId) {
            0 -> {
                if (composer.S(changed and 1, (changed and 3) != 2)) {
                    // Wraps the dialog content (case 1) in the app theme
                    val content = v0.j_2.e(-50887536, DialogContentLambda(fragment, 1), composer)
                    Theme.AppTheme(false, content, composer, 48)
                } else {
                    composer.V()
                }
                Unit
            }
            else -> {
                if (composer.S(changed and 1, (changed and 3) != 2)) {
                    val bundle = fragment.requireArguments()
                    // On API 33+ the typed getParcelable is used; older versions read an untyped
                    // Parcelable, and as? turns a wrong type into null.
                    val state = if (Build.VERSION.SDK_INT >= 33) {
                        bundle.getParcelable("uiState", UiState::class.java)
                    } else {
                        bundle.getParcelable<Parcelable>("uiState") as? UiState
                    }

                    // A missing or mistyped uiState returns before anything is drawn, and
                    // requireArguments itself throws when the fragment has no arguments.
                    if (state == null) {
                        return Unit
                    }

                    val title = A_2.F(R.string.delete, composer)
                    val description = A_2.F(R.string.deletetext, composer)
                    val icon = x_2.B(R.drawable.delete, 0, composer)

                    val alertDialogData = DialogInfo(title, description, icon)

                    val fragmentChanged = composer.h(fragment)
                    var onDismiss = composer.P()
                    // The dismiss callback is recreated only when fragment reports a change or
                    // nothing is stored yet.
                    if (fragmentChanged || onDismiss == n0.p_2.b) {
                        onDismiss = FragmentCallbacks(25, fragment)
                        composer.m0(onDismiss)
                    }
                    DialogScreens.StateDialog(null, state, alertDialogData, onDismiss as Function0<*>, composer, 0)
                } else {
                    composer.V()
                }
                Unit
            }
        }
    }
}
