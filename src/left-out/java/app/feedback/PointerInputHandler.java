/*
 * Runs gesture detection for a pointer-input block. invoke hands the scope, a FormField built from
 * the stored state, flags and handler, and the continuation to PointerFunctions.detectGestures.
 */
package app.feedback;

import app.sync.tasks.FormField;

import gestures.PointerFunctions;

import input.PointerInputScope;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import core.Unit;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import runtime.ContentHolder;
import runtime.InputHandler;

public final class PointerInputHandler implements PointerInputEventHandler {
    public final ContentHolder state;
    public final int flags;
    public final InputHandler handler;

    public PointerInputHandler(ContentHolder state, int flags, InputHandler handler) {
        this.state = state;
        this.flags = flags;
        this.handler = handler;
    }

    @Override
    public final Object invoke(PointerInputScope scope, Continuation continuation) {
        Object result = PointerFunctions.detectGestures(scope, new FormField(state, flags, handler, 1), continuation);
        // If detectGestures suspends, the COROUTINE_SUSPENDED marker must go back to the caller
        // unchanged so the coroutine can resume later; any other result is replaced by
        // Unit.INSTANCE.
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return result;
        }
        return Unit.INSTANCE;
    }
}
