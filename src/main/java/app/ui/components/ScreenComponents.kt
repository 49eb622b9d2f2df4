@file:Suppress("UNCHECKED_CAST")

package app.ui.components

import androidx.compose.foundation.layout.fillMaxSize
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
