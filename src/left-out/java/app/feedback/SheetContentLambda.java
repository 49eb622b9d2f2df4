package app.feedback;

import core.Unit;

import runtime.Composer;
import runtime.ComposerCompanion;
import runtime.ContentHolder;

import functions.ActionCallback;
import functions.SuspendFunction2;

import lambdas.LambdaFn;

import composable.ComposableLambdas;

import dialogs.AlertDialogs;

import saveable.Remember;

/**
 * Mirror of DialogContentLambda with the kinds swapped. Kind 0 draws the dialog frame, and any
 * other kind draws the rating content.
 */
public final class SheetContentLambda implements SuspendFunction2 {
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
                RatingDialogFragment2.Companion companion = RatingDialogFragment2.companion;
                if (composer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    // The key given to composableLambda must stay constant across compositions so
                    // the content lambda is reused.
                    AlertDialogs.AppDialog(false, ComposableLambdas.composableLambda(220778103, new SheetContentLambda(owner, 1), composer), composer, 48);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerValue;
                int intValue = (Integer) changedValue;
                RatingDialogFragment2.Companion companion = RatingDialogFragment2.companion;
                if (composer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    Object[] inputs = new Object[0];
                    Object value = composer.rememberedValue();
                    Composer.companion.getClass();
                    Object empty = ComposerCompanion.Empty;
                    // The saver factory is created once per slot, and rememberSaveable with no
                    // inputs keeps the same state across recompositions.
                    if (value == empty) {
                        value = new LambdaFn(6);
                        composer.updateRememberedValue(value);
                    }
                    ContentHolder state = (ContentHolder) Remember.rememberSaveable(inputs, (ActionCallback) value, composer, 48);
                    // Unlike the Not Now dialog, this click handler also depends on state. A new
                    // saveable state rebuilds both handlers. The | evaluates both checks every
                    // time.
                    boolean ownerChanged = composer.changedInstance(owner) | composer.changed(state);
                    Object callback = composer.rememberedValue();
                    if (ownerChanged || callback == empty) {
                        // Each remembered value occupies its own position in the composer. These
                        // remember calls must keep the same order and count on every pass, or
                        // values get read from the wrong slot.
                        callback = new RatingDialogClickLambda(owner, state, 0);
                        composer.updateRememberedValue(callback);
                    }
                    ActionCallback onClick = (ActionCallback) callback;
                    boolean stateChanged = composer.changedInstance(owner) | composer.changed(state);
                    Object action = composer.rememberedValue();
                    if (stateChanged || action == empty) {
                        action = new RatingDialogClickLambda(owner, state, 1);
                        composer.updateRememberedValue(action);
                    }
                    DataStoreHolder.RatingContent(null, state, onClick, (ActionCallback) action, composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
