package app.profile

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.ExitToApp
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * The icons before the labels of the dialogs' buttons: the photo sheet's change (edit) and remove (delete), the leave
 * dialog's leave (exit; its keep editing takes the edit icon).
 */
object DialogIcons {
    val primaryIcon: @Composable RowScope.() -> Unit = {
        Icon(Icons.Filled.Edit, null)
        Spacer(Modifier.width(8.dp))
    }
    val secondaryIcon: @Composable RowScope.() -> Unit = {
        Icon(Icons.Filled.Delete, null)
        Spacer(Modifier.width(8.dp))
    }
    @Suppress("DEPRECATION")
    val leaveIcon: @Composable RowScope.() -> Unit = {
        Icon(Icons.Filled.ExitToApp, null)
        Spacer(Modifier.width(8.dp))
    }
}
