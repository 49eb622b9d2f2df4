/*
 * Runs a follow-up action while writing a fixed value into a captured MutableState, with each kind
 * choosing the value and the order. Most kinds write first and then call next, so next sees the
 * new state. Kind 3 calls next first and writes false afterwards. Kind 5 writes an empty
 * TextFieldValue; the others write Boolean true or false, and invoke returns Unit in every case.
 */
package app.di;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.ui.text.input.TextFieldValue;
import app.compose.bridge.Composables;

public final class StateAction implements Function0 {
    public final int kind;
    public final MutableState state;
    public final Function0 next;

    /**
     * Fixes kind 6, which writes true before calling next; the arguments are state then next, the
     * reverse of the three-argument constructor.
     */
    public StateAction(MutableState state, Function0 next) {
        kind = 6;
        this.state = state;
        this.next = next;
    }

    // Each kind stores a different value in the state around calling the next action.
    @Override
    public final Object invoke() {
        // If next throws, the kinds that write first leave the new value in place, whereas kind 3
        // never gets to write.
        switch (kind) {
            case 0:
                {
                    state.setValue(Boolean.TRUE);
                    this.next.invoke();
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    state.setValue(Boolean.FALSE);
                    this.next.invoke();
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    state.setValue(Boolean.FALSE);
                    this.next.invoke();
                    return Unit.INSTANCE;
                }
            // Only kind 3 reverses the order, so next still sees the old value and false is
            // written only after next returns.
            case 3:
                {
                    this.next.invoke();
                    Boolean value = Boolean.FALSE;
                    state.setValue(value);
                    return Unit.INSTANCE;
                }
            case 4:
                {
                    state.setValue(Boolean.TRUE);
                    this.next.invoke();
                    return Unit.INSTANCE;
                }
            case 5:
                {
                    // A fresh TextFieldValue is created per call, so no instance is shared between
                    // invocations.
                    TextFieldValue emptyValue = Composables.INSTANCE.textFieldValue("");
                    state.setValue(emptyValue);
                    this.next.invoke();
                    return Unit.INSTANCE;
                }
            case 6:
                {
                    Boolean value = Boolean.TRUE;
                    state.setValue(value);
                    this.next.invoke();
                    return Unit.INSTANCE;
                }
            case 7:
                {
                    state.setValue(Boolean.FALSE);
                    this.next.invoke();
                    return Unit.INSTANCE;
                }
            // Kinds 8 and above, and negative kinds, write false and then call next.
            default:
                {
                    state.setValue(Boolean.FALSE);
                    this.next.invoke();
                    return Unit.INSTANCE;
                }
        }
    }

    /**
     * General constructor; kind is stored as given, and any value without a case of its own
     * behaves like kind 7.
     */
    public StateAction(Function0 next, MutableState state, int kind) {
        this.kind = kind;
        this.next = next;
        this.state = state;
    }
}
