@file:Suppress("UNCHECKED_CAST")

package app.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.course.ui2.ConfirmDialog
import app.theme.appColors
import app.theme.appTypography
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import base.UIMessage
import org.openedx.app.R

/*
 * The app's shared screen parts, in the compiled form that the lowered screens call.
 */

/** A close (×) button in [color]; [defaults] bit 0 takes no modifier. */
fun CloseButton(modifier: Modifier?, color: Long, onClick: Function0<*>, composer: Composer, changed: Int, defaults: Int) {
    val content: @Composable () -> Unit = {
        IconButton(onClick = { onClick() }, modifier = if (defaults and 1 != 0) Modifier else modifier ?: Modifier) {
            Icon(Icons.Filled.Close, contentDescription = "close", tint = Color(color.toULong()))
        }
    }
    (content as (Composer, Int) -> Unit)(composer, 0)
}

/** Shows each new [message] of the screen in its snackbar. */
fun MessageHandler(message: UIMessage?, snackbarHostState: SnackbarHostState, composer: Composer, changed: Int) {
    val content: @Composable () -> Unit = {
        LaunchedEffect(message) {
            if (message != null) snackbarHostState.showSnackbar(message.message)
        }
    }
    (content as (Composer, Int) -> Unit)(composer, 0)
}

/** The content area of a screen: all of the space inside the scaffold's padding. */
fun contentModifier(modifier: Modifier): Modifier = modifier.fillMaxSize()

/** The screen's text for a load that failed before anything came. */
fun ErrorContent(changed: Int, composer: Composer) {
    val content: @Composable () -> Unit = {
        Box(Modifier.fillMaxSize().padding(24.dp), contentAlignment = Alignment.Center) {
            Text(
                stringResource(R.string.error_unknown), textAlign = TextAlign.Center,
                style = MaterialTheme.appTypography.bodyMedium, color = MaterialTheme.appColors.textPrimary,
            )
        }
    }
    (content as (Composer, Int) -> Unit)(composer, 0)
}

/** The offline bar ([ConfirmDialog]): [onDismiss] hides it, [onConfirm] reloads. */
fun OfflineBar(modifier: Modifier, onDismiss: () -> Any?, onConfirm: () -> Any?, composer: Composer, changed: Int) {
    val content: @Composable () -> Unit = { ConfirmDialog(modifier, { onDismiss() }, { onConfirm() }) }
    (content as (Composer, Int) -> Unit)(composer, 0)
}
