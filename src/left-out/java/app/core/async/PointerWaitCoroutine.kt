package app.core.async

import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import app.functions.awaitFirstDown

/**
 * Waits for the first down and reports it to [observer], then reads pointer events until that
 * pointer is no longer pressed and reports the release.
 */
suspend fun AwaitPointerEventScope.pointerWait(observer: TouchObserver) {
    val down = awaitFirstDown()

    observer.onDown()

    // The loop ends once the pressed pointer is released or absent from an event. On cancellation
    // onUp is never reported.
    do {
        val event = awaitPointerEvent()
    } while (event.changes.any { it.id == down.id && it.pressed })

    observer.onUp()
}
