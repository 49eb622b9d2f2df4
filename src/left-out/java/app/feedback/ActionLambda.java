/*
 * Captures a label, count, enabled flag and click callback so that a composable can be drawn later
 * with a Composer. The kind field is fixed by whichever constructor ran, and it decides whether
 * invoke renders DataStoreHolder.FeedbackButton (kind 0) or ComposeActions.ActionItem (kind 1).
 * Each call returns Unit.INSTANCE.
 */
package app.feedback;

import core.Unit;

import com.google.android.gms.internal.cast.Q5_2;

import runtime.Composer;

import functions.ActionCallback;
import functions.SuspendFunction2;

import app.compose.lambda.ComposeActions;

public final class ActionLambda implements SuspendFunction2 {
    public final int kind;
    public final String label;
    public final int count;
    public final boolean enabled;
    public final ActionCallback onClick;

    /**
     * Sets kind to 1, so invoke calls ComposeActions.ActionItem.
     */
    public ActionLambda(String label, int count, boolean enabled, ActionCallback onClick, int unused) {
        kind = 1;
        this.label = label;
        this.count = count;
        this.enabled = enabled;
        this.onClick = onClick;
    }

    /**
     * Takes its parameters in a different order and sets kind to 0, so invoke calls
     * DataStoreHolder.FeedbackButton.
     */
    public ActionLambda(boolean enabled, String label, ActionCallback onClick, int unused, int count) {
        kind = 0;
        this.enabled = enabled;
        this.label = label;
        this.onClick = onClick;
        this.count = count;
    }

    @Override
    public final Object invoke(Object composerValue, Object changedValue) {
        switch (kind) {
            case 0: {
                // The second argument is cast to Integer only as a check: a null or non-Integer
                // value throws before anything is drawn.
                Composer composer = (Composer) composerValue;
                ((Integer) changedValue).getClass();
                DataStoreHolder.FeedbackButton(Q5_2.V(1), this.count, label, composer, onClick, enabled);
                return Unit.INSTANCE;
            }
            // Handles every kind except 0; the constructors only ever set 0 or 1.
            default: {
                Composer composer = (Composer) composerValue;
                ((Integer) changedValue).getClass();
                int value = Q5_2.V(1);
                ComposeActions.ActionItem(this.count, value, label, composer, onClick, enabled);
                return Unit.INSTANCE;
            }
        }
    }
}
