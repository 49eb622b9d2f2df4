/*
 * Wraps two dialog content composables in AppTheme(false), passing the message, pager state,
 * modifier and done callback through unchanged. The private values below build sample data from
 * one drawable and fixed text.
 */
package app.courseinfo

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.message.MessageData
import app.message.MessageItem
import app.theme.AppTheme
import org.openedx.app.R

@Composable
fun AnimatedDialog(
    modifier: Modifier = Modifier,
    message: MessageData,
    counter: PagerState,
    onDone: () -> Unit,
) {
    AppTheme(false) {
        AnimatedDialogContent(message, counter, modifier, onDone)
    }
}

@Composable
fun AnimatedDialogAlt(modifier: Modifier = Modifier, message: MessageData, counter: PagerState, onDone: () -> Unit) {
    AppTheme(false) {
        AnimatedDialogAltContent(message, counter, modifier, onDone)
    }
}

private val previewItem = MessageItem(R.drawable.google_logo, "title", "Message message message")

/**
 * The list holds the same item three times.
 */
private val preview = MessageData("1.0", listOf(previewItem, previewItem, previewItem))

