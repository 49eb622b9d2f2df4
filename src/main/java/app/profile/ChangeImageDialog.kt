package app.profile

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

/** The dialog that asks whether to change, remove or keep the photo: its window hosts DialogContent's sheet body. */
object ChangeImageDialog {
    fun dialog(onEditImage: () -> Unit, onRemoveImage: () -> Unit, onCancel: () -> Unit, composer: Composer, changed: Int) {
        val content: @Composable () -> Unit = {
            Dialog(onCancel, DialogProperties(usePlatformDefaultWidth = false)) {
                DialogContent(onEditImage, onRemoveImage, onCancel)(currentComposer, 0)
            }
        }
        (content as (Composer, Int) -> Unit)(composer, 0)
    }
}
