package app.di;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import app.calendar.CalendarState;

import flags.StateFlags;

import L.C_2;

import java.util.List;

import kotlin.KotlinNothingValueException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Zero-argument action over one MutableState; kind picks the behaviour, and any kind above 28
 * falls to default, which toggles.
 */
public final class StateSetter implements Function0 {
    public final int kind;
    public final MutableState state;

    public StateSetter(MutableState state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    // Each kind reads, sets or toggles the captured state in its own way.
    @Override
    public final Object invoke() {
        // Kinds 0, 1, 3, 8, 14, 17, 18 and 25 store TRUE; 2, 4, 9, 10, 11 and 13 store FALSE; all
        // of these return Unit.
        switch (kind) {
            case 0:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 1:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 2:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 3:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 4:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 5:
                this.state.setValue(CalendarState.Cleared.INSTANCE);
                return Unit.INSTANCE;
            case 6:
                // Kinds 6 and 7 wrap the stored Function1 without invoking it; a value of any
                // other type throws ClassCastException.
                return new J.i_2((Function1) this.state.getValue());
            case 7:
                return new K.j_2((Function1) this.state.getValue());
            case 8:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 9:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 10:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 11:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 12:
                // Invokes the stored Function0 and returns its result cast to C_2.
                return (C_2) ((Function0) this.state.getValue()).invoke();
            case 13:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 14:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 15:
                {
                    State source = this.state;
                    // Returns null when no state was captured, instead of throwing.
                    return source != null ? (List) source.getValue() : null;
                }
            case 16:
                {
                    Boolean value = (Boolean) this.state.getValue();
                    // Unboxing makes a null stored value throw NullPointerException here.
                    value.booleanValue();
                    return value;
                }
            case 17:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 18:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 19:
                {
                    Y0.x_2 value = (Y0.x_2) this.state.getValue();
                    // Kinds 19 to 21 reject null: G.c_2.d runs, then KotlinNothingValueException
                    // is thrown.
                    if (value == null) {
                        G.c_2.d("Required value was null.");
                        throw new KotlinNothingValueException();
                    }
                    return value;
                }
            case 20:
                {
                    Y0.x_2 value = (Y0.x_2) this.state.getValue();
                    if (value == null) {
                        G.c_2.d("Required value was null.");
                        throw new KotlinNothingValueException();
                    }
                    return value;
                }
            case 21:
                {
                    Y0.x_2 value = (Y0.x_2) this.state.getValue();
                    if (value == null) {
                        G.c_2.d("Required value was null.");
                        throw new KotlinNothingValueException();
                    }
                    return value;
                }
            case 22:
                {
                    MutableState target = this.state;
                    // Toggle kinds 22, 23, 24, 28 and default need a non-null Boolean, else
                    // casting or unboxing throws.
                    target.setValue(!(Boolean) target.getValue());
                    return Unit.INSTANCE;
                }
            case 23:
                {
                    MutableState target = this.state;
                    target.setValue(!(Boolean) target.getValue());
                    return Unit.INSTANCE;
                }
            case 24:
                {
                    MutableState target = this.state;
                    target.setValue(!(Boolean) target.getValue());
                    return Unit.INSTANCE;
                }
            case 25:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 26:
                // Kind 26 passes false to StateFlags.setFlag instead of calling setValue.
                StateFlags.setFlag(this.state, false);
                return Unit.INSTANCE;
            case 27:
                // Unlike kinds 19 to 21, null is returned as-is.
                return (Y0.x_2) this.state.getValue();
            case 28:
                {
                    MutableState target = this.state;
                    target.setValue(!(Boolean) target.getValue());
                    return Unit.INSTANCE;
                }
            default:
                {
                    MutableState target = this.state;
                    target.setValue(!(Boolean) target.getValue());
                    return Unit.INSTANCE;
                }
        }
    }
}
