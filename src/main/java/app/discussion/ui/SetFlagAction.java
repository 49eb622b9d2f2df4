/*
 * Updates one shared boolean state, choosing the update by a type number fixed at construction.
 * Callers pick the number to get a set-true, set-false or toggle action on the state they pass in.
 */
package app.discussion.ui;

import kotlin.Unit;
import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function0;

public final /* synthetic */ class SetFlagAction implements Function0 {
    public final /* synthetic */ MutableState state;
    public final /* synthetic */ int type;

    public /* synthetic */ SetFlagAction(MutableState mutableState, int i2) {
        this.type = i2;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        // Types 1, 4, 5, 7, 8 and 9 set TRUE. Types 0, 2 and 6, and every other number, set FALSE.
        switch (this.type) {
            case 0:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 1:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 2:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 3:
                MutableState mutableState = this.state;
                // Only type 3 reads the state before writing. It needs a non-null Boolean there,
                // otherwise the cast or the unboxing throws, and it flips that value.
                mutableState.setValue(Boolean.valueOf(!((Boolean) mutableState.getValue()).booleanValue()));
                return Unit.INSTANCE;
            case 4:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 5:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 6:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 7:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 8:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 9:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            default:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
        }
    }
}
