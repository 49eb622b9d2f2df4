/*
 * Provides two nested composable layers for RatingDialogFragment2, in the reverse kind order of
 * DialogContentLambda. Kind 0 renders DataStoreHolder.AppDialog with a remembered kind-1
 * SheetContentLambda as its content. Any other kind keeps a saveable integer state and renders
 * DataStoreHolder.RatingContent. It passes two RatingDialogClickLambda callbacks that share the
 * owner and that state.
 */
package app.feedback;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.SnapshotIntStateKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.compose.bridge.Composables;

public final class SheetContentLambda implements Function2<Object, Object, Object> {
    public final int kind;
    public final RatingDialogFragment2 owner;

    public SheetContentLambda(RatingDialogFragment2 owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object composerValue, Object changedValue) {
        int kind = this.kind;
        RatingDialogFragment2 owner = this.owner;
        switch (kind) {
            case 0: {
                Composer composer = (Composer) composerValue;
                int intValue = (Integer) changedValue;
                // When the low two bits of the changed flags are 2, no input changed, and the
                // composer may skip this group by jumping to its end.
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    // Wrapping the nested lambda with rememberComposableLambda under a fixed key
                    // keeps one content instance across recompositions.
                    DataStoreHolder.AppDialog(false, (Function2) Composables.INSTANCE.rememberComposableLambda(220778103, new SheetContentLambda(owner, 1), composer), composer, 48);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerValue;
                int intValue = (Integer) changedValue;
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    Object[] inputs = new Object[0];
                    // The factory is remembered on first composition only, so rememberSaveable
                    // always sees one stable lambda. The integer starts at 0 when there is no
                    // saved value.
                    Object value = composer.rememberedValue();
                    Object empty = Composer.Companion.getEmpty();
                    if (value == empty) {
                        value = (Function0<MutableIntState>) () -> SnapshotIntStateKt.mutableIntStateOf(0);
                        composer.updateRememberedValue(value);
                    }
                    MutableIntState state = (MutableIntState) Composables.INSTANCE.rememberSaveable(inputs, (Function0) value, composer);
                    // Both callbacks are rebuilt when owner is a new instance or state reports a
                    // change, so each one captures the current owner and state.
                    boolean ownerChanged = composer.changedInstance(owner) | composer.changed(state);
                    Object callback = composer.rememberedValue();
                    if (ownerChanged || callback == empty) {
                        // The two RatingDialogClickLambda kinds sit in separate remembered slots.
                        // These reads must keep this order, because remembered values are matched
                        // by position within the group.
                        callback = new RatingDialogClickLambda(owner, state, 0);
                        composer.updateRememberedValue(callback);
                    }
                    Function0 onClick = (Function0) callback;
                    boolean stateChanged = composer.changedInstance(owner) | composer.changed(state);
                    Object action = composer.rememberedValue();
                    if (stateChanged || action == empty) {
                        action = new RatingDialogClickLambda(owner, state, 1);
                        composer.updateRememberedValue(action);
                    }
                    // RatingContent receives the state and both callbacks, with null as the first
                    // argument and 0 as the changed flags.
                    DataStoreHolder.RatingContent(null, state, onClick, (Function0) action, composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
