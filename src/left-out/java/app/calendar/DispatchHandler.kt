/*
 * Runs several small callbacks through one object: kind selects what invoke does, and first and
 * second hold whatever that branch casts them to. Kinds 0, 3 and 4 pass a value to a stored
 * callback. Kinds 1 and 2 decide whether a key event is handled. Kind 5 clears a boolean state, 6
 * removes a continuation from a locked collection, 7 cancels a call, and any other kind hands a
 * newly taken counter value to y0.c_2. As an i_2, the same object also resumes the continuation in
 * second, through g on an IOException or through r with the response.
 */
package app.calendar

import Mb.h_2
import Mb.i_2
import Mb.j0_2
import Q.T_2
import Q.V0_2
import Q.f0_2
import Rb.r_2
import android.view.InputDevice
import android.view.KeyEvent
import androidx.compose.runtime.MutableState
import app.choices.Choice
import app.entries.ItemEntry
import app.toggles.ToggleOption
import b1.t1_2
import app.dialog.q3_2
import n0.c0_2
import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation

/**
 * Each kind expects exact types in first, second and the argument, so a mismatched pairing fails
 * with ClassCastException at the cast.
 */
class DispatchHandler(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?
)
    : i_2, (Any?) -> Any? {

    override fun invoke(it: Any?): Any? {
        return when (kind) {
            0 -> {
                // Kind 0 calls the two-argument callback with the new checked flag and the
                // ToggleOption's key.
                val checked = it as Boolean
                (first as (Boolean, Any?) -> Any?).invoke(checked, (second as ToggleOption).key)
                Unit
            }
            1 -> {
                val keyEvent = (it as S0.c_2).a
                val selectionPreviewLogic = first as f0_2

                // Both checks must pass before the event type is read, so any key in a state other
                // than Selection, or any key other than back, returns false.
                if (selectionPreviewLogic.a() != T_2.Selection) {
                    return false
                }
                if (keyEvent.keyCode != KeyEvent.KEYCODE_BACK) {
                    return false
                }

                // Releasing the back key clears the selection
                val type = S0.f_2.Q(keyEvent)
                // Any other event type for the back key returns false and leaves second untouched.
                return if (type == S0.e_2.b) {
                    val coroutineScope = second as b0.r0_2
                    coroutineScope.k(null)
                    true
                } else {
                    false
                }
            }
            2 -> {
                val keyEvent = (it as S0.c_2).a
                val focusManager = first as F0.k_2

                // An event with no device, from a device without a D-pad source, or from a virtual
                // device is rejected before its type is read.
                val input = keyEvent.device ?: return false
                if (!input.supportsSource(InputDevice.SOURCE_DPAD)) return false
                if (input.isVirtual) return false

                // D-pad presses move the focus
                val type = S0.f_2.Q(keyEvent)

                if (type != S0.e_2.c) return false

                // This is an equality test, so a source that combines keyboard with other bits
                // still passes.
                if (keyEvent.source == InputDevice.SOURCE_KEYBOARD) return false

                // Each arrow key maps to one F0.e_2 direction, and the result of g is returned, so
                // DPAD_LEFT returns g(F0.e_2.e).
                return when {
                    V0_2.e(KeyEvent.KEYCODE_DPAD_UP, keyEvent) -> {
                        return (focusManager as F0.o_2).g(F0.e_2.g)
                    }
                    V0_2.e(KeyEvent.KEYCODE_DPAD_DOWN, keyEvent) -> (focusManager as F0.o_2).g(F0.e_2.h)
                    V0_2.e(KeyEvent.KEYCODE_DPAD_LEFT, keyEvent) -> (focusManager as F0.o_2).g(F0.e_2.e)
                    V0_2.e(KeyEvent.KEYCODE_DPAD_RIGHT, keyEvent) -> (focusManager as F0.o_2).g(F0.e_2.f)
                    // Center calls b() on second's c only when c is non-null, and returns true
                    // either way.
                    V0_2.e(KeyEvent.KEYCODE_DPAD_CENTER, keyEvent) -> {
                        val topFocus = second as f0_2
                        val controller = topFocus.c
                        if (controller != null) {
                            (controller as t1_2).b()
                        }
                        true
                    }
                    else -> false
                }
            }

            // Kinds 3 and 4 pass either the Choice itself or the ItemEntry's value to the
            // one-argument callback, and return Unit.
            3 -> {
                (first as (Any?) -> Any?).invoke(second as Choice)
                Unit
            }
            4 -> {
                (first as (Any?) -> Any?).invoke((second as ItemEntry).value)
                Unit
            }
            5 -> {
                val selectionPreviewLogic = first as q3_2
                val selection = second as MutableState<Boolean>

                // The flag is only ever set to false here, when b() on first returns false, and
                // this branch always returns false.
                if (!selectionPreviewLogic.b()) {
                    selection.value = false
                }
                false
            }
            6 -> {
                val registration = (first as c0_2)
                val continuation = second as CancellableContinuation<*>
                // The removal runs while holding the lock on registration.a.
                synchronized(registration.a) { registration.b.remove(continuation) }
                Unit
            }
            7 -> {
                // Failures while cancelling the call are ignored
                try {
                    (first as r_2).cancel()
                } catch (e: Throwable) {
                }
                Unit
            }
            else -> {
                val global = (it as y0.p_2)
                // The counter is read and incremented in one block synchronized on y0.r_2.c, so
                // calls made here never get the same value. If e is 5, this call takes 5 and
                // leaves 6.
                val currentWriter = synchronized(y0.r_2.c) {
                    y0.r_2.e.also { y0.r_2.e += 1 }
                }
                val previous = first as (Any) -> Unit
                val current = second as (Any) -> Unit

                y0.c_2(currentWriter, global, previous, current)
            }
        }
    }

    override fun g(call: h_2, e: IOException) {
        // The IOException resumes the continuation only while the call's n flag is false. When n
        // is true, nothing is resumed here.
        if (!(call as r_2).n)
            (second as CancellableContinuation<Any?>).resumeWithException(e)
    }

    override fun r(response: j0_2) {
        (second as CancellableContinuation<Any?>).resume(response)
    }
}
