package app.dialog

import android.os.Build
import android.view.ContextThemeWrapper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.activity.ComponentDialog
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.SecureFlagPolicy
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.lifecycle.setViewTreeViewModelStoreOwner
import androidx.savedstate.findViewTreeSavedStateRegistryOwner
import androidx.savedstate.setViewTreeSavedStateRegistryOwner
import app.dispatch3.ErrorHandlerSupplier
import com.google.android.gms.internal.cast.x_2
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import z.c_2

/**
 * Full-screen [ComponentDialog] that hosts its content in a [DialogLayout] and does not let
 * the window fit the system windows.
 *
 * Key behaviours:
 *  - The view tree owners of [composeView] are handed to the [DialogLayout].
 *  - FLAG_SECURE follows the secure policy of [properties]; with [SecureFlagPolicy.Inherit]
 *    it follows the window of [composeView].
 *  - The light appearance of the status and navigation bars is derived from [scrollState].
 *  - Back presses are handled by a [WindowBackCallback].
 *  - When [onTouchEvent] reports a handled event, [onDismiss] is invoked.
 *
 * @param onDismiss         Callback invoked when a touch event is handled by the dialog.
 * @param properties        [ScrollBlock] carrying the secure policy and the back-press setting.
 * @param scrollState       Value from which the system bar appearance is derived.
 * @param composeView       The host [View] whose context provides the base [ContextThemeWrapper]
 *                          and whose window flags and view tree owners are inherited.
 * @param layoutDirection   [LayoutDirection] applied to the [DialogLayout].
 * @param density           The [Density] used to convert the elevation to pixels.
 * @param dialogId          Identifier written into the view tag of the [DialogLayout].
 * @param predictiveBackProgress Passed on to the [WindowBackCallback].
 * @param scope             [CoroutineScope] passed on to the [WindowBackCallback].
 */
class FullScreenDialog(
    var onDismiss: () -> Unit,
    var properties: ScrollBlock,
    var scrollState: Long,
    val composeView: View,
    layoutDirection: LayoutDirection,
    density: Density,
    dialogId: UUID,
    predictiveBackProgress: c_2,
    scope: CoroutineScope
) : ComponentDialog(ContextThemeWrapper(composeView.context, 2131952105), 0) {

    /**
     * Assigned once in init before updateParameters runs, because updateParameters sets its layout
     * direction.
     */
    val dialogLayout: DialogLayout

    init {
        // requestFeature must be called before setContentView, or Android throws once content has
        // been added.
        val dialogWindow = window ?: throw IllegalStateException("Dialog has no window")
        dialogWindow.requestFeature(Window.FEATURE_NO_TITLE)
        // A transparent window background means only DialogLayout draws, so its elevation and
        // outline give the visible edge.
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent)
        // With false, content extends behind the system bars and must handle insets itself.
        WindowCompat.setDecorFitsSystemWindows(dialogWindow, false)
        dialogLayout = DialogLayout(context, dialogWindow).apply {
            setTag(2131362096, "Dialog:$dialogId")
            clipChildren = false
            // Example: 8.dp at density 2.75 gives 22 px.
            elevation = with(density) { 8.dp.toPx() }
            outlineProvider = DialogOutlineProvider()
        }
        setContentView(dialogLayout)
        // Compose content inside dialogLayout looks these owners up from the view tree, so they
        // are copied from composeView to share its lifecycle, ViewModel store and saved state.
        dialogLayout.setViewTreeLifecycleOwner(composeView.findViewTreeLifecycleOwner())
        dialogLayout.setViewTreeViewModelStoreOwner(composeView.findViewTreeViewModelStoreOwner())
        dialogLayout.setViewTreeSavedStateRegistryOwner(composeView.findViewTreeSavedStateRegistryOwner())
        updateParameters(onDismiss, properties, scrollState, layoutDirection)
        WindowInsetsControllerCompat(dialogWindow, dialogWindow.decorView).apply {
            // Bar appearance is set only here; later updateParameters calls do not change it.
            isAppearanceLightStatusBars = x_2.z(this@FullScreenDialog.scrollState)
            isAppearanceLightNavigationBars = x_2.z(this@FullScreenDialog.scrollState)
        }
        // dismissOnBackPress is read once at creation; properties passed later do not reach this
        // callback.
        onBackPressedDispatcher.addCallback(
            this,
            WindowBackCallback(
                this.properties.dismissOnBackPress,
                scope,
                predictiveBackProgress,
                ErrorHandlerSupplier(4, this)
            )
        )
    }

    fun updateParameters(
        onDismiss: () -> Unit,
        properties: ScrollBlock,
        scrollState: Long,
        layoutDirection: LayoutDirection
    ) {
        this.onDismiss = onDismiss
        this.properties = properties
        this.scrollState = scrollState
        val securePolicy = properties.securePolicy
        // The root's params are WindowManager.LayoutParams only when it is attached to a window;
        // otherwise Inherit counts as not secure.
        val layoutParams = composeView.rootView.layoutParams as? WindowManager.LayoutParams
        val isSecureFlagSet = layoutParams != null &&
            (layoutParams.flags and WindowManager.LayoutParams.FLAG_SECURE) != 0
        val secure = when (securePolicy) {
            SecureFlagPolicy.SecureOff -> false
            SecureFlagPolicy.SecureOn -> true
            SecureFlagPolicy.Inherit -> isSecureFlagSet
        }
        // The mask limits the change to FLAG_SECURE; the inverted value clears that bit and leaves
        // the other window flags unchanged.
        window!!.setFlags(
            if (secure) WindowManager.LayoutParams.FLAG_SECURE else WindowManager.LayoutParams.FLAG_SECURE.inv(),
            WindowManager.LayoutParams.FLAG_SECURE
        )
        dialogLayout.layoutDirection = when (layoutDirection) {
            LayoutDirection.Ltr -> View.LAYOUT_DIRECTION_LTR
            LayoutDirection.Rtl -> View.LAYOUT_DIRECTION_RTL
        }
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // From API 30 the window is not resized for the keyboard; on earlier versions it is
        // resized.
        window?.setSoftInputMode(
            if (Build.VERSION.SDK_INT >= 30) {
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING
            } else {
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
            }
        )
    }

    // Intentionally a no-op.
    override fun cancel() {}

    /**
     * Dialog.onTouchEvent cancels and returns true on an outside touch. Because cancel() does
     * nothing here, onDismiss is the only route to dismissal.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val result = super.onTouchEvent(event)
        if (result) {
            onDismiss()
        }
        return result
    }
}
