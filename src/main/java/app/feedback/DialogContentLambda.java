/*
 * Supplies the composable content for NotNowDialog in two layers selected by kind. Any non-zero
 * kind renders DataStoreHolder.AppDialog and gives it a remembered kind-0 DialogContentLambda as
 * content. Kind 0 keeps a saveable string state and two remembered callbacks bound to the owner,
 * then renders DataStoreHolder.NotNowContent with them.
 */
package app.feedback;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.compose.bridge.Composables;
import app.dispatch.LambdaDispatcher;
import app.dispatch.SwitchInvocable;

public final class DialogContentLambda implements Function2<Object, Object, Object> {
    public final int kind;
    public final NotNowDialog owner;

    public DialogContentLambda(NotNowDialog owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object composerValue, Object changedValue) {
        int kind = this.kind;
        NotNowDialog owner = this.owner;
        Composer composer = (Composer) composerValue;
        int intValue = (Integer) changedValue;
        switch (kind) {
            case 0: {
                // (intValue & 3) != 2 tells the composer whether the inputs changed. When the low
                // two bits are 2, for example intValue 6, the composer may skip to the end of the
                // group instead of running the body.
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    Object[] inputs = new Object[0];
                    // The state factory is remembered only on first composition, while the slot
                    // still holds the empty marker, so rememberSaveable receives the same factory
                    // every time. The factory creates a MutableState<String> with structural
                    // equality.
                    Object value = composer.rememberedValue();
                    Object empty = Composer.Companion.getEmpty();
                    if (value == empty) {
                        value = (Function0<MutableState<String>>) () -> SnapshotStateKt.mutableStateOf("", SnapshotStateKt.structuralEqualityPolicy());
                        composer.updateRememberedValue(value);
                    }
                    MutableState state = (MutableState) Composables.INSTANCE.rememberSaveable(inputs, (Function0) value, composer);
                    // The LambdaDispatcher is rebuilt only when owner is a different instance from
                    // the last composition or nothing is remembered yet; otherwise the same
                    // callback object is reused.
                    boolean ownerChanged = composer.changedInstance(owner);
                    Object callback = composer.rememberedValue();
                    if (ownerChanged || callback == empty) {
                        callback = new LambdaDispatcher(21, owner);
                        composer.updateRememberedValue(callback);
                    }
                    Function0 onClick = (Function0) callback;
                    // This callback also captures state, so a change in either owner or state
                    // rebuilds the SwitchInvocable that holds both.
                    boolean stateChanged = composer.changedInstance(owner) | composer.changed(state);
                    Object action = composer.rememberedValue();
                    if (stateChanged || action == empty) {
                        action = new SwitchInvocable(10, owner, state);
                        composer.updateRememberedValue(action);
                    }
                    // Passes null as the first argument and 0 as the changed flags.
                    DataStoreHolder.NotNowContent(null, state, onClick, (Function0) action, composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    // rememberComposableLambda wraps the nested kind-0 lambda under a fixed key,
                    // so the same content object is reused across recompositions. 48 is passed as
                    // AppDialog's changed flags.
                    DataStoreHolder.AppDialog(false, (Function2) Composables.INSTANCE.rememberComposableLambda(-737606761, new DialogContentLambda(owner, 0), composer), composer, 48);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
