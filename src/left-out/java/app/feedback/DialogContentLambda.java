package app.feedback;

import core.Unit;

import runtime.Composer;
import runtime.ComposerCompanion;
import runtime.MutableState;

import functions.ActionCallback;
import functions.SuspendFunction2;

import app.dispatch.LambdaDispatcher;
import app.dispatch.SwitchInvocable;

import lambdas.LambdaFn;

import composable.ComposableLambdas;

import dialogs.AlertDialogs;

import saveable.Remember;

/**
 * Kind 1 draws the dialog frame and creates a kind 0 instance for its body. Kind 0 builds the Not
 * Now content.
 */
public final class DialogContentLambda implements SuspendFunction2 {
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
                NotNowDialog.Companion companion = NotNowDialog.companion;
                // The body runs or is skipped depending on the low bits of the changed mask. When
                // skipped, skipToGroupEnd leaves the remembered values below untouched.
                if (composer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    Object[] inputs = new Object[0];
                    Object value = composer.rememberedValue();
                    Composer.companion.getClass();
                    Object empty = ComposerCompanion.Empty;
                    // The saver factory is created only when the slot is empty, so it survives
                    // recompositions. With no inputs, rememberSaveable never resets the state.
                    if (value == empty) {
                        value = new LambdaFn(5);
                        composer.updateRememberedValue(value);
                    }
                    MutableState state = (MutableState) Remember.rememberSaveable(inputs, (ActionCallback) value, composer, 48);
                    boolean ownerChanged = composer.changedInstance(owner);
                    Object callback = composer.rememberedValue();
                    // The click handler is rebuilt only when owner is a different instance, so it
                    // never holds an old dialog.
                    if (ownerChanged || callback == empty) {
                        callback = new LambdaDispatcher(21, owner);
                        composer.updateRememberedValue(callback);
                    }
                    ActionCallback onClick = (ActionCallback) callback;
                    // The non-short-circuit | runs both change checks on every pass. The composer
                    // therefore records owner and state each time, and a change to either builds a
                    // new SwitchInvocable.
                    boolean stateChanged = composer.changedInstance(owner) | composer.changed(state);
                    Object action = composer.rememberedValue();
                    if (stateChanged || action == empty) {
                        action = new SwitchInvocable(10, owner, state);
                        composer.updateRememberedValue(action);
                    }
                    DataStoreHolder.NotNowContent(null, state, onClick, (ActionCallback) action, composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                NotNowDialog.Companion companion = NotNowDialog.companion;
                if (composer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    // The key given to composableLambda must stay constant across compositions so
                    // the inner lambda is reused.
                    AlertDialogs.AppDialog(false, ComposableLambdas.composableLambda(-737606761, new DialogContentLambda(owner, 0), composer), composer, 48);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
