package keyboard

import androidx.compose.ui.platform.SoftwareKeyboardController

/** A keyboard action ([kind] 11: the last field's) that hides the keyboard. */
class HideControllerTask(
    val kind: Int,
    val controller: SoftwareKeyboardController?,
) : (Any?) -> Unit {
    override fun invoke(scope: Any?) {
        controller?.hide()
    }
}
