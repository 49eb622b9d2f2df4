/*
 * Wraps one MutableState in a no-argument action whose kind decides what invoke does to it: write
 * true, write false, flip the current boolean, or read the value back. The write and flip kinds
 * return Unit, while kinds 15 and 16 return the stored value itself. The kind and the state are
 * fixed at construction, so every call of one instance does the same thing to the same state.
 */
package app.di;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class StateSetter implements Function0 {
    public final int kind;
    public final MutableState state;

    /**
     * state is stored as given; of the kinds in this switch only kind 15 tolerates a null state,
     * and all the others dereference it.
     */
    public StateSetter(MutableState state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    // Each kind reads, sets or toggles the captured state in its own way.
    @Override
    public final Object invoke() {
        // Kinds 0, 1, 3, 8, 14, 17, 18 and 25 write true; kinds 2, 4, 9, 10, 11 and 13 write
        // false; kinds 22, 23, 24, 28 and the default flip the stored boolean; kinds 15 and 16
        // read.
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
            case 13:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 14:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 15:
                {
                    // A null state yields null instead of an exception. A stored value that is not
                    // a List throws ClassCastException, and a stored null is returned as null.
                    State source = this.state;
                    return source != null ? (List) source.getValue() : null;
                }
            case 16:
                {
                    Boolean value = (Boolean) this.state.getValue();
                    // The unboxing call throws NullPointerException when the state holds null, so
                    // kind 16 returns only a non-null Boolean. Its primitive result is discarded,
                    // and the boxed value is returned.
                    value.booleanValue();
                    return value;
                }
            case 17:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 18:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 22:
                {
                    MutableState target = this.state;
                    // Reads the value and writes its negation, so true becomes false and false
                    // becomes true; a null or non-Boolean value throws before anything is written.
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
            case 28:
                {
                    MutableState target = this.state;
                    target.setValue(!(Boolean) target.getValue());
                    return Unit.INSTANCE;
                }
            // Kinds 5-7, 12, 19-21, 26 and 27 are under src/left-out/java/app/di/StateSetter.java.
            default:
                {
                    // Any kind without a case of its own, negative values included, flips the
                    // boolean like kinds 22 to 24 and 28.
                    MutableState target = this.state;
                    target.setValue(!(Boolean) target.getValue());
                    return Unit.INSTANCE;
                }
        }
    }
}
